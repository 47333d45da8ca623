// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under kotlin-maven-plugin：
// 布局 official_account_manage 中被用到的控件，每个 id 一个扩展属性，经 findViewById 取得。
package kotlinx.android.synthetic.main.official_account_manage

import android.app.Activity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.R

val Activity.authOfficialAccountLayout: LinearLayout get() = findViewById(R.id.authOfficialAccountLayout)
val Activity.wxAuthList: RecyclerView get() = findViewById(R.id.wxAuthList)
