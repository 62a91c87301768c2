/*
 * Describes a Java type through its Class, its outer TypeInfo and its MethodSubscription fields.
 */
package unnamed;

public interface TypeInfo {
    
    MethodSubscription[] getFields();
    
    TypeInfo getOuter();
    
    Class<?> getType();
    
}
