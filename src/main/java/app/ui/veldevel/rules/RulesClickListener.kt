/*
 * On tap, shows a full-width dialog holding the play rules layout, with a SkipClickListener built
 * from the dialog on its cancel icon.
 */
package app.ui.veldevel.rules

import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.clipboard.SkipClickListener
import com.syrator.R

class RulesClickListener(private val holder: RedpacketAdapter.RedpacketViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val builder: AlertDialog.Builder
        val activity = holder.introText.context as Activity
        // From Lollipop on, the dialog uses the AppCompat light alert theme; older devices get the
        // builder's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        } else {

            builder = AlertDialog.Builder(activity)

        }
        val dialog = builder.create()
        // The dialog is shown before its window is changed, so the attributes and content set
        // below apply to the already created window.
        dialog.show()
        dialog.setCanceledOnTouchOutside(true)
        val dialogView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_veldevel_play_rules, null)

        dialogView.findViewById<ImageView>(R.id.ivCancel).setOnClickListener(SkipClickListener(dialog))

        val display = activity.getWindowManager().getDefaultDisplay()
        val lp = dialog.window.attributes // 获取对话框当前的参数值
        // Full display width, plus the transparent background and zero decor padding, lets the
        // inflated layout span the screen horizontally.
        lp.width = display.getWidth()
        dialog.window.attributes = lp
        dialog.window.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window.decorView.setPadding(0, 0, 0, 0)
        dialog.window.setContentView(dialogView)

    }
}
