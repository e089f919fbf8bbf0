/*
 * Holds the same class-name string in a separate, mutable static field.
 */
package app.meeting;

public abstract class MeetingClassRefs {
  public static String className = "s4.g";
}
