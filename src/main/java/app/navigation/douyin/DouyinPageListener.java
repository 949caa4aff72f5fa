/*
 * Interface with no methods; the layout manager's pageChangeListener field has this type.
 */
package app.navigation.douyin;

public interface DouyinPageListener {
}
