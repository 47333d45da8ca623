// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under kotlin-maven-plugin：
// 布局 time 中被用到的控件，每个 id 一个扩展属性，经 findViewById 取得。
package kotlinx.android.synthetic.main.time

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.WellaRel.YuTang.R

val Activity.startTimeLayout: LinearLayout get() = findViewById(R.id.startTimeLayout)
val Activity.startTime: TextView get() = findViewById(R.id.startTime)
val Activity.endTimeLayout: LinearLayout get() = findViewById(R.id.endTimeLayout)
val Activity.endTime: TextView get() = findViewById(R.id.endTime)
