/*
 * Holds one class-name string in a public, mutable static field.
 */
package app.meeting;

public abstract class MeetingClassNames {
  public static String className = "s4.g";
}
