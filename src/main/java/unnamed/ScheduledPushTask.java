/*
 * Adds no members to ReflectMethodInfo; implementers carry only its contract.
 */
package unnamed;

public interface ScheduledPushTask extends ReflectMethodInfo {
}
