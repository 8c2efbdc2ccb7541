/*
 * Mutable selectable option with a code, a name and a checked flag that starts false.
 */
package com.cyrevan.menu.model;

public final class SelectItem
{
  private String code;
  /**
   * The flag stays false until setChecked changes it.
   */
  private boolean checked = false;
  private String name;

  public final String getCode()
  {
    return this.code;
  }

  public final void setCode(String code)
  {
    this.code = code;
  }

  public final void setChecked(boolean checked)
  {
    this.checked = checked;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final boolean isChecked()
  {
    return this.checked;
  }
}
