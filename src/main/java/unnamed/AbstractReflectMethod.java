/*
 * Gives a reflected method its parameter and exception types. Either array can be passed to the
 * constructor. If it is null, the getter fills it on first use with extractTypes from the
 * inherited entry and caches it in the public field.
 */
package unnamed;

public abstract class AbstractReflectMethod extends BaseTypedEntry implements ReflectMethodInfo {

    public Class[] paramTypes;
    public Class[] exceptionTypes;



    public Class[] getExceptionTypes() {
        if(exceptionTypes == null) {
            exceptionTypes = extractTypes(5);
        }
        return exceptionTypes;
    }

    public Class[] getParameterTypes() {
        if(paramTypes == null) {
            paramTypes = extractTypes(3);
        }
        return paramTypes;
    }

    public AbstractReflectMethod(int modifiers, String typeName, Class declaringClass, Class[] paramTypes, String[] paramNames, Class[] exceptionTypes) {
        super(modifiers, typeName, declaringClass);
        this.paramTypes = paramTypes;
        this.exceptionTypes = exceptionTypes;
    }
}
