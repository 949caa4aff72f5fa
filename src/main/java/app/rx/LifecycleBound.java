/*
 * Declares no members beyond those it inherits from ContextProvider.
 */
package app.rx;

import app.lifecycle.ContextProvider;

public interface LifecycleBound extends ContextProvider {
}
