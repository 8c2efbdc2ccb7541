/*
 * Mutable pair of a display label and its value, both null until set.
 */
package com.cyrevan.menu.model;

public final class KeyValue
{
  private String label;
  private String value;

  public final String getLabel()
  {
    return this.label;
  }

  public final void setLabel(String label)
  {
    this.label = label;
  }

  public final String getValue()
  {
    return this.value;
  }

  public final void setValue(String value)
  {
    this.value = value;
  }
}
