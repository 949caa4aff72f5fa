/*
 * Runs one of two PushConfig actions on its shared instance for the activity held in context,
 * chosen by kind.
 */
package unnamed

import android.app.Activity
import android.view.View
import app.clipboard.PushConfig

// kind selects which PushConfig action is run for the activity
class ActivityPermissionClickListener(val kind: Int, val context: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.kind) {
            // Context must be an Activity; any other value throws ClassCastException on click.
            0 -> return PushConfig.instance.requestPermission(this.context as Activity, true)
            1 -> return PushConfig.instance.openPermissionSettings(context as Activity, true)
            else -> throw NullPointerException()
        }
    }
}
