/*
 * Shows a server-supplied list of cities, sorted and indexed by pinyin initial, lets the user
 * filter it by typing, and returns the tapped city to the caller. open starts the screen for a
 * result with request code 200. initView builds the parser, comparator, listeners and adapter in
 * that order and then calls companyCity() to fetch the list. The fetched list is cached in
 * cityList, and companyCity(String) rebuilds the adapter from that cache on every search-box edit.
 * Tapping a row hands the name back under "logistic" with result code 26 and closes the screen.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.http.Api
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.ToastUtil
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.common.views.CharacterParser
import com.renlevel.huayuancrm.common.views.PinyinComparator
import com.renlevel.huayuancrm.common.views.SideBar
import com.renlevel.huayuancrm.common.views.SortModel
import com.renlevel.huayuancrm.ui.shopData.adapter.SortAdapter

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Collections

class AddressCityActivity : BasePresenterActivity() {

    /**
     * Created in initView and dereferenced with !! by the filter, side bar and click handlers, so
     * none of them may run before initView.
     */
    var adapter: SortAdapter? = null

    /**
     * 汉字转换成拼音的类
     */
    var characterParser: CharacterParser? = null


    /**
     * 根据拼音来排列ListView里面的数据类
     */
    var pinyinComparator: PinyinComparator? = null

    /**
     * Starts empty and is replaced by the server list; while it is empty, companyCity(String) does
     * nothing, so typing before the fetch finishes leaves the list untouched.
     */
    var cityList: MutableList<String>? = ArrayList()
    override fun getContentView(): Int {
        return R.layout.activity_address_city
    }

    companion object {
        /**
         * Of the three extras, this screen reads only "city", for its header; latitude and
         * longitude are passed along unread here.
         */
        fun open(
            context: Context,
            city: String,
            latitude: String,
            longitude: String
        ) {
            val intent = Intent(context, AddressCityActivity::class.java)
            intent.putExtra("city", city)
            intent.putExtra("latitude", latitude)
            intent.putExtra("longitude", longitude)
            (context as Activity).startActivityForResult(intent, 200)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTopLeftClick(this)
        val title = findViewById<View>(R.id.tv_city_name) as TextView
        title.text = "当前定位城市" + intent.getStringExtra("city")
        initView()
        initEvent()
    }

    @SuppressLint("CheckResult")
    fun companyCity() {
        // The response is handled on the main thread because the success path updates the adapter
        // and ListView. Only code 200 changes anything; any other code or an error leaves the list
        // as it was.
        Api().instanceGson.companyCity()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                run {
                    if (it.code == 200) {
                        cityList!!.clear()
                        cityList = it.result.cityList
                        // An empty filter shows every city once the fetch completes.
                        companyCity("")
                        return@subscribe
                    }
                }
            }, {
            }
            );

    }

    /**
     * Rebuilds the adapter contents from cityList. A non-empty filter keeps only the names
     * containing it as a substring, and an empty filter keeps all names. For example, "州" keeps
     * "广州" and drops "北京".
     */
    fun companyCity(city: String) {
        if (cityList == null) {
            return
        }
        if (cityList!!.isNotEmpty()) {
            val sortModelList: MutableList<SortModel> = ArrayList()
            sortModelList.clear()
            // The old rows are cleared up front, so a filter that matches nothing leaves an empty
            // list.
            adapter!!.dataList.clear()
            for (i in cityList!!.indices) {
                if (city.isNotEmpty() && cityList!![i].contains(city)) {      //控件输入不为空时与城市相匹配
                    val sortModel = SortModel()
                    sortModel.name = cityList!![i]
                    //汉字转换成拼音
                    val pinyin: String = characterParser!!.getSelling(cityList!![i])
                    // The sort letter is the upper-cased first character of the pinyin. A pinyin
                    // starting with "g" gives "G", while a digit or any other non-letter falls
                    // into the "#" group.
                    val sortString: String = pinyin.substring(0, 1).uppercase()
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]".toRegex())) {
                        sortModel.sortLetters = sortString.uppercase()
                    } else {
                        sortModel.sortLetters = "#"
                    }
                    sortModelList.add(sortModel)
                } else if (city.isEmpty()) {      //控件为空显示全部城市
                    val sortModel = SortModel()
                    sortModel.name = cityList!![i]
                    val pinyin: String = characterParser!!.getSelling(cityList!![i])
                    val sortString: String = pinyin.substring(0, 1).uppercase()
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortString.matches("[A-Z]".toRegex())) {
                        sortModel.sortLetters = sortString.uppercase()
                    } else {
                        sortModel.sortLetters = "#"
                    }
                    sortModelList.add(sortModel)
                }
            }
            //排序
            Collections.sort(sortModelList, pinyinComparator)
            adapter!!.dataList.addAll(sortModelList)
            adapter!!.notifyDataSetChanged()
        }
    }

    private fun initEvent() {
        findViewById<SideBar>(R.id.sidebar).setOnTouchingLetterChangedListener(object :
            SideBar.OnTouchingLetterChangedListener {
            override fun onTouchingLetterChanged(s: String) {
                //首字母对应的位置
                val alphabetPosition: Int = adapter!!.getPositionForSection(Util.toChat(s))
                if (alphabetPosition != -1) {
                    findViewById<ListView>(R.id.sortListView).setSelection(alphabetPosition)
                }
            }

        })

        findViewById<ListView>(R.id.sortListView).onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val intent = Intent()
                val bundle = Bundle()
                // The row position maps straight to the adapter item, and the item's display name
                // is what is returned.
                bundle.putString("logistic", (adapter!!.getItem(position) as SortModel).name)
                intent.putExtras(bundle)
                // The caller is expected to check for result code 26, not RESULT_OK.
                setResult(26, intent)
                this@AddressCityActivity.finish()
            }
    }

    private fun initView() {
        characterParser = CharacterParser.getInstance()
        pinyinComparator = PinyinComparator()
        val etSearch = findViewById<EditText>(R.id.etSearch).text
        // Puts the cursor at the end of any text already in the search box.
        Selection.setSelection(etSearch as Spannable, etSearch.length)
        //编辑搜索框触发
        findViewById<EditText>(R.id.etSearch).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed here. Every other action returns
                // false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val imm =
                        v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (imm.isActive) {
                        imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                    }
                    // 判断搜索不能为空
                    val s: CharSequence =
                        findViewById<EditText>(R.id.etSearch).text.toString()
                    // Trims from both ends any character at or below a space. For example, "  ab "
                    // ends with startIndex 2 and endIndex 3, giving "ab". For all-blank or empty
                    // input, startIndex passes endIndex, the subsequence is empty and the toast is
                    // shown.
                    var startIndex = 0
                    var endIndex = s.length - 1
                    var startFound = false
                    while (startIndex <= endIndex) {
                        val isBlank: Boolean =
                            if (!startFound) s[startIndex] <= ' ' else s[endIndex] <= ' '
                        if (startFound) {
                            if (!isBlank) {
                                break
                            }
                            --endIndex
                        } else if (!isBlank) {
                            startFound = true
                        } else {
                            ++startIndex
                        }
                    }
                    if (TextUtils.isEmpty(s.subSequence(startIndex, endIndex + 1).toString())) {
                        ToastUtil.show(currentActivity, "请输入关键字！")
                    }
                    // The search action only hides the keyboard and warns on blank input; the
                    // actual filtering is done by the text watcher below.
                    return true
                }
                return false
            }
        })

        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(
            findViewById<EditText>(R.id.etSearch).windowToken,
            0
        )//隐藏软键盘
        //根据输入框输入值的改变来过滤搜索
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The text is read from the field rather than from s, then trimmed, so leading or
                // trailing spaces never stop a match.
                val filterStr = findViewById<EditText>(R.id.etSearch).text.toString()
                companyCity(filterStr.trim())
            }

        })
        // The adapter is attached before the fetch starts, so the success callback always finds it
        // set.
        adapter = SortAdapter(currentActivity)
        findViewById<ListView>(R.id.sortListView).adapter = adapter
        companyCity()

        findViewById<SideBar>(R.id.sidebar).setTextView(findViewById<TextView>(R.id.dialog))
    }
}
