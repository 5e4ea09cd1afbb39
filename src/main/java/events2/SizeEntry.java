package events2;

/**
 * Pairs a size name with an enabled flag, written as one key in the payload's JSON.
 */
public class SizeEntry {
  protected String name;
  protected boolean enabled;

  public SizeEntry(String name, boolean enabled) {
    this.name = name;
    this.enabled = enabled;
  }
}
