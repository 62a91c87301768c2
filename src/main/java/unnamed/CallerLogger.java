/*
 * Acts as a text predicate that never matches but logs the text with its caller's source location
 * as a side effect. It finds that location by walking the stack trace of a fresh Throwable.
 * Logging is gated on LogUtil.isEnabled, and output is an empty hook that a subclass can override.
 */
package unnamed;

import java.lang.reflect.Modifier;

public class CallerLogger implements TextPredicate {
    @Override
    public boolean test(CharSequence value) {
        logWithCaller(value);
        return false;
    }

    /**
     * Skips frames from this logger, LogUtil, interfaces and abstract classes, so the reported
     * frame is the first concrete class outside logging.
     */
    public boolean isIgnoredClass(Class<?> tclass) {
        if(CallerLogger.class.equals(tclass))
            return true;
        if(LogUtil.class.equals(tclass))
            return true;
        if(tclass.isInterface())
            return true;
        if(Modifier.isAbstract(tclass.getModifiers()))
            return true;
        return false;
    }

    public boolean isEnabled() {
        return LogUtil.isEnabled();
    }

    // Prefixes the message with the file and line of the first caller outside the logging classes.
    public void logWithCaller(CharSequence value) {
        if(!isEnabled())
            return;
        Throwable error = new Throwable();
        StackTraceElement[] stack = error.getStackTrace();
        for(StackTraceElement element : stack) {
            int line = element.getLineNumber();
            // Frames whose line number is zero or negative are passed over.
            if(line <= 0)
                continue;

            String className = element.getClassName();
            Class<?> tclass;
            try {
                // A class that cannot be loaded is skipped rather than ending the search.
                tclass = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                continue;
            }
            if(isIgnoredClass(tclass))
                continue;

            String fileName = element.getFileName();
            output("(" + fileName + ":" + line + ") " + value.toString());
            break;
        }
    }

    public void output(String arg) {}
}
