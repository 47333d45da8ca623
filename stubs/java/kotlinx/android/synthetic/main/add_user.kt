// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under kotlin-maven-plugin：
// 布局 add_user 中被用到的控件，每个 id 一个扩展属性，经 findViewById 取得。
package kotlinx.android.synthetic.main.add_user

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.WellaRel.YuTang.R

/**
 * Each of these properties calls findViewById again on every access. The Kotlin Android Extensions
 * plugin instead caches the views it has found for each Activity.
 */
val Activity.name: EditText get() = findViewById(R.id.name)
val Activity.nick_name: EditText get() = findViewById(R.id.nick_name)
val Activity.username: EditText get() = findViewById(R.id.username)
val Activity.companyCode: TextView get() = findViewById(R.id.companyCode)
val Activity.password: EditText get() = findViewById(R.id.password)
val Activity.phone: EditText get() = findViewById(R.id.phone)
val Activity.department_layout: LinearLayout get() = findViewById(R.id.department_layout)
val Activity.department: TextView get() = findViewById(R.id.department)
val Activity.arrow: ImageView get() = findViewById(R.id.arrow)
val Activity.department_divider: View get() = findViewById(R.id.department_divider)
val Activity.duty_layout: LinearLayout get() = findViewById(R.id.duty_layout)
val Activity.duty: TextView get() = findViewById(R.id.duty)
val Activity.friend_type_layout: LinearLayout get() = findViewById(R.id.friend_type_layout)
val Activity.friend_type: TextView get() = findViewById(R.id.friend_type)
val Activity.admin: SwitchCompat get() = findViewById(R.id.admin)
val Activity.exclusive: SwitchCompat get() = findViewById(R.id.exclusive)
val Activity.show_nick: SwitchCompat get() = findViewById(R.id.show_nick)
val Activity.service: SwitchCompat get() = findViewById(R.id.service)
val Activity.serviceLayout: LinearLayout get() = findViewById(R.id.serviceLayout)
val Activity.time_layout: LinearLayout get() = findViewById(R.id.time_layout)
val Activity.time: TextView get() = findViewById(R.id.time)
val Activity.current_max_layout: LinearLayout get() = findViewById(R.id.current_max_layout)
val Activity.current_max: TextView get() = findViewById(R.id.current_max)
val Activity.day_max_layout: LinearLayout get() = findViewById(R.id.day_max_layout)
val Activity.day_max: TextView get() = findViewById(R.id.day_max)
val Activity.level_layout: LinearLayout get() = findViewById(R.id.level_layout)
val Activity.level: TextView get() = findViewById(R.id.level)
