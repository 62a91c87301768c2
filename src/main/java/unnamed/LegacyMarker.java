/*
 * Empty deprecated abstract type that declares no members.
 */
package unnamed;

@Deprecated
public abstract class LegacyMarker {}
