/*
 * Mutable holder that pairs a text content with an integer type; the constructor sets both, and
 * setters can change them.
 */
package app.model;

public final class MessageInfo {
  public String content;
  public int type;

  public final String getContent() {
    return this.content;
  }

  public final void setContent(String content) {
    this.content = content;
  }

  public final int getType() {
    return this.type;
  }

  public final void setType(int type) {
    this.type = type;
  }

  public MessageInfo(String content, int type) {
    this.content = content;
    this.type = type;
  }
}
