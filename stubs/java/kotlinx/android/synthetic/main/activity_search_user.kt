// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which does not run under kotlin-maven-plugin：
// 布局 activity_search_user 中被用到的控件，每个 id 一个扩展属性，经 findViewById 取得。
package kotlinx.android.synthetic.main.activity_search_user

import android.app.Activity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.R

val Activity.searchToolbar: Toolbar get() = findViewById(R.id.searchToolbar)
val Activity.search: SearchView get() = findViewById(R.id.search)
val Activity.searchList: RecyclerView get() = findViewById(R.id.searchList)
