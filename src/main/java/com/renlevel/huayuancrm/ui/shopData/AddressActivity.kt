/*
 * Lets the user pick an address on an AMap map and hands it back to the launching screen with
 * result code 206. The map starts at coordinates passed in the intent or, when either is empty, at
 * a one-shot device location fix. Every finished camera move reverse-geocodes the map center into
 * the user* fields and the address text, which the suggested-address row returns. Typing runs
 * city-scoped input-tip searches, and tapping a tip returns that tip instead. Picking a city in
 * AddressCityActivity comes back under result code 26 and recenters the map on that city.
 */
package com.renlevel.huayuancrm.ui.shopData

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.android.screen.common.base.BasePresenterActivity
import com.android.screen.common.utiles.LogUtil
import com.jakewharton.rxbinding2.view.RxView
import com.renlevel.huayuancrm.R
import com.renlevel.huayuancrm.common.utiles.Util
import com.renlevel.huayuancrm.ui.shopData.adapter.InputTipsAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_address.*

class AddressActivity : BasePresenterActivity(), AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {

    // Assigned from mapView.map in initView; every later use dereferences it with !!, so initView
    // must run first.
    var aMap: AMap? = null
    // Its listener is this activity, whose geocode callbacks are empty; getLatlon and
    // getLatlonAddress create their own GeocodeSearch objects with their own listeners.
    var geocoderSearch: GeocodeSearch? = null
    // Current map-center coordinates, written by maker, onCameraChangeFinish and getLatlon and
    // passed to the city picker.
    internal var latitude: Double = 0.toDouble()
    // Coordinates of the last successful device fix; they stay 0.0 until one arrives and are used
    // to return to the user's own city.
    internal var latitudeMap: Double = 0.toDouble()
    internal var longitude: Double = 0.toDouble()
    internal var longitudeMap: Double = 0.toDouble()
    private var mIntipAdapter: InputTipsAdapter? = null
    var mLocationOption: AMapLocationClientOption? = null// 声明mLocationOption对象
    var mlocationClient: AMapLocationClient? = null
    // Backing list shared with every adapter built in onGetInputtips, so clearing it empties
    // whatever list is on screen.
    private val mCurrentTipList = ArrayList<Tip>()
    internal var address = ""
    // Values returned by the suggested-address row; they hold empty strings until a location fix
    // or reverse geocode fills them.
    var userLatitude = ""
    var userLongitude = ""
    var usercityName = ""
    var userName = ""
    var userDistrict = ""
    var cityCode = ""
    // City that scopes input-tip queries and is sent to the city picker; it comes from the intent,
    // a location fix or the picker.
    var cityName = ""
    // City of the device fix, compared against the picker's answer in onActivityResult.
    var cityNameMap = ""
    override fun getContentView(): Int {
        return R.layout.activity_address
    }

    override fun initView(savedInstanceState: Bundle?) {
        Util.setTitleCompat(getCurrentActivity(), "选择地址")
        Util.setTopLeftClick(getCurrentActivity())
        // Pans the window instead of resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The map view must get savedInstanceState before its map is read on the next line.
        mapView.onCreate(savedInstanceState)// 此方法必须重写
        aMap = mapView.map
        val mUiSettings = aMap!!.uiSettings//实例化UiSettings类对象
        mUiSettings.isZoomControlsEnabled = false//设置地图上不显示zoom button
        //传递过来的经纬度值
        val latitude = intent.getStringExtra("latitude")
        val longitude = intent.getStringExtra("longitude")
        cityName = intent.getStringExtra("cityName").toString()
        intent.getStringExtra("address")

        // Both strings must be non-empty to skip locating; for example "31.2" and "121.4" center
        // the map there, while one empty value starts location() instead.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            this@AddressActivity.latitude = latitude?.toDouble()!!
            this@AddressActivity.longitude = longitude?.toDouble()!!
            //设置城市名称
            tv_address_city.text = cityName
            //查询城市详细公司地址并移动镜头
            maker(LatLng(this@AddressActivity.latitude, this@AddressActivity.longitude))
        } else {
            //开始定位
            location()
        }
        //初始化地理编码搜索模块，注册监听
        geocoderSearch = GeocodeSearch(this)
        geocoderSearch!!.setOnGeocodeSearchListener(this)

        //设置地图监听
        aMap!!.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            // This also fires after moves made by maker, so every recentring refreshes the
            // suggested address; the user coordinates then describe the map center, not the
            // device.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                this@AddressActivity.latitude = cameraPosition.target.latitude
                this@AddressActivity.longitude = cameraPosition.target.longitude
                userLatitude = this@AddressActivity.latitude.toString()
                userLongitude = this@AddressActivity.longitude.toString()
                //获取详细信息
                getLatlonAddress(this@AddressActivity.latitude, this@AddressActivity.longitude)
            }

            override fun onCameraChange(cameraPosition: CameraPosition) {

            }
        })
        //编辑框监听
        ed_address.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each keystroke starts a new asynchronous tip request, and each response replaces
                // the list.
                query(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        //点击城市菜单，跳转城市选择页面
        RxView.clicks(lin_address_city)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // The picker's reply is handled in onActivityResult under result code 26.
                AddressCityActivity.open(
                    getCurrentActivity(),
                    cityName,
                    this@AddressActivity.latitude.toString(),
                    this@AddressActivity.longitude.toString()
                )
            }, {

            })
        //inputtip_list 选中条目并且返回填充地址
        inputtip_list.setOnItemClickListener { parent, view, position, l ->
            if (null != mCurrentTipList) {
                // The cast below expects the adapter's items to be Tip objects.
                val item = parent!!.getItemAtPosition(position)
                //选中某条搜索记录
                val inTipName = item as Tip
                val textTipName = inTipName.name
                // onGetInputtips keeps only tips with a point, so listed items pass this check.
                if (null != inTipName.point) {
                    maker(LatLng(inTipName.point.latitude, inTipName.point.longitude))
                    val intent = Intent()
                    //实例化Bundle
                    val bundle = Bundle()
                    //将Bundle塞入Intent中
                    bundle.putString("latitude", inTipName.point.latitude.toString())
                    bundle.putString("longitude", inTipName.point.longitude.toString())
                    bundle.putString("cityName", cityName)
                    // The tip path puts the district under "address" and the tip name under
                    // "textTipName", while the suggested row puts province+city+district and
                    // street-level detail under the same keys.
                    bundle.putString("address", inTipName.district)
                    bundle.putString("textTipName", textTipName)
                    intent.putExtras(bundle)
                    // Both return paths use code 206, so the caller can tell them apart only by
                    // the extras.
                    this@AddressActivity.setResult(206, intent)
                    finish()

                }
            }
        }
        //推荐位置选中条目并且返回填充值
        lin_address.setOnClickListener(object : View.OnClickListener {
            // Returns whatever the user* fields hold, which is empty strings if neither a fix nor
            // a reverse geocode has succeeded.
            override fun onClick(v: View?) {
                val intent = Intent()
                //实例化Bundle
                val bundle = Bundle()
                //将Bundle塞入Intent中
                bundle.putString("latitude", userLatitude)
                bundle.putString("longitude", userLongitude)
                bundle.putString("cityName", usercityName)
                bundle.putString("address", userName)
                bundle.putString("textTipName", userDistrict)
                intent.putExtras(bundle)
                this@AddressActivity.setResult(206, intent)
                finish()
            }
        })

    }

    // The map view's lifecycle is forwarded from each matching activity callback.
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    // Blank or whitespace-only text clears the list, but only once an adapter exists. Otherwise it
    // starts a tip search with cityName as the city.
    private fun query(_textTipName: String) {
        if (!IsEmptyOrNullString(_textTipName)) {
            val inputquery = InputtipsQuery(_textTipName, cityName)
            val inputTips = Inputtips(applicationContext, inputquery)
            inputTips.setInputtipsListener(this)
            inputTips.requestInputtipsAsyn()
        } else {
            //数据为空 把列表清空
            if (null != mIntipAdapter) {
                mCurrentTipList.clear()
                mIntipAdapter!!.notifyDataSetChanged()
            }
        }
    }


    // Callbacks for the geocoderSearch field; nothing is done with their results.
    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {

    }

    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {

    }

    override fun onGetInputtips(tipList: MutableList<Tip>?, rCode: Int) {
        // The list is cleared before checking rCode, so a failed request leaves the list empty.
        mCurrentTipList.clear()
        mIntipAdapter?.notifyDataSetChanged()
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            // Tips with a null point are dropped; for example 10 tips with 3 lacking points show 7
            // rows.
            for (i in 0 until tipList!!.size) {
                if (null != tipList[i].point) {
                    mCurrentTipList.add(tipList[i])
                }
            }
            // A fresh adapter is built per successful response but wraps the same mCurrentTipList.
            mIntipAdapter = InputTipsAdapter(applicationContext, mCurrentTipList)
            inputtip_list.adapter = mIntipAdapter
            mIntipAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        if (aMapLocation != null) {
            // Errors are only logged and the map is not moved here.
            if (aMapLocation.errorCode == 0) {
                //设置默认地址
                userLatitude = aMapLocation.latitude.toString()
                userLongitude = aMapLocation.longitude.toString()
                usercityName = aMapLocation.city
                // The parts are joined without separators, province then city then district.
                userName = aMapLocation.province + aMapLocation.city + aMapLocation.district
                userDistrict = aMapLocation.address
                text_address.setText(aMapLocation.address)
                //设置城市名称
                cityName = aMapLocation.city
                // Kept apart from cityName so a later picker choice can be compared with the fix's
                // city.
                cityNameMap = aMapLocation.city
                //设置城市名称
                tv_address_city.setText(aMapLocation.city)
                //设置城市编码
                cityCode = aMapLocation.cityCode
                //获取纬度
                latitudeMap = aMapLocation.latitude
                longitudeMap = aMapLocation.longitude
                //查询城市详细公司地址并移动镜头
                maker(LatLng(aMapLocation.latitude, aMapLocation.longitude))
            } else {
                LogUtil.d(aMapLocation.errorCode.toString())
            }

        }
    }

    // Stores the coordinates, then moves the camera at zoom 16 on the main thread, which in turn
    // triggers onCameraChangeFinish and a reverse geocode. Errors from the move are ignored.
    internal fun maker(latLng: LatLng) {
        this@AddressActivity.latitude = latLng.latitude
        this@AddressActivity.longitude = latLng.longitude


        Observable.just(latLng)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 16f))
            }, {

            })

    }

    // Builds a new location client for each call. isNeedAddress is needed for the city, province
    // and address fields read in onLocationChanged, and isOnceLocation means a single fix, so the
    // 2000 ms interval does not repeat.
    fun location() {
        //初始化定位
        mlocationClient = AMapLocationClient(this)
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置定位回调监听
        mlocationClient!!.setLocationListener(this)
        mLocationOption!!.isNeedAddress = true
        //设置定位模式为低功耗模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        //设置定位间隔,单位毫秒
        mLocationOption!!.interval = 2000
        //设置定位一次
        mLocationOption!!.isOnceLocation = true

        // Shows the located point once with a custom icon; zero stroke width and alpha-0 colors
        // hide the accuracy circle.
        val myLocationStyle = MyLocationStyle()
        //定位一次，且将视角移动到地图中心点
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        //设置定位蓝点的Style
        myLocationStyle.strokeWidth(0F)
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_local))
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))

        aMap!!.setMyLocationStyle(myLocationStyle)
        aMap!!.isMyLocationEnabled = true// 设置为true表示启动显示定位蓝点
        // The options must be applied before startLocation so the single-fix, address-bearing
        // settings take effect.
        mlocationClient!!.setLocationOption(mLocationOption)
        mlocationClient!!.startLocation()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 26 is handled and requestCode is not checked; the branch expects data
        // with a "logistic" extra.
        when (resultCode) {
            26//城市选择页面回传值
            -> if (cityNameMap != data!!.getStringExtra("logistic")) {
                cityName = data.getStringExtra("logistic").toString()
                //设置城市文本
                tv_address_city.setText(cityName)
                //跳转城市及所有各类型地址
                getLatlon(cityName)
            } else {
                maker(LatLng(latitudeMap, longitudeMap))
            }
        }
    }

    /**
     * 根据城市名称获取目标城市坐标
     */
    private fun getLatlon(cityName: String) {
        val geocodeSearch = GeocodeSearch(this)
        geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {

            }

            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {
                // 1000 is AMap's success code; only the first matching address is used.
                if (rCode == 1000) {
                    if (geocodeResult != null && geocodeResult.geocodeAddressList != null
                        && geocodeResult.geocodeAddressList.size > 0
                    ) {
                        val address = geocodeResult.geocodeAddressList[0]
                        //纬度
                        latitude = address.latLonPoint.latitude
                        //经度
                        longitude = address.latLonPoint.longitude

                        // maker writes latitude and longitude again and moves the camera, which
                        // starts a reverse geocode of the new center.
                        maker(LatLng(latitude, longitude))
                    }
                }
            }
        })
        // Strips leading and trailing characters up to the space character; the same text is used
        // as both the address and the city of the query.
        val wePro = cityName.trim { it <= ' ' }
        val query = GeocodeQuery(wePro, wePro)// 地址+城市
        geocodeSearch.getFromLocationNameAsyn(query)//异步获取
    }

    /**
     * 响应逆地理编码
     */
    private fun getLatlonAddress(lat: Double, lon: Double) {
        // A local search object per call with its own listener, separate from the geocoderSearch
        // field.
        val geocoderSearch = GeocodeSearch(this)
        geocoderSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
            override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {

            }

            override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, rCode: Int) {
                // A failed reverse geocode comes with no result and leaves the fields as they are.
                val regeocodeAddress = regeocodeResult?.regeocodeAddress ?: return
                usercityName = regeocodeAddress.city
                userName = regeocodeAddress.province + regeocodeAddress.city + regeocodeAddress.district
                // userDistrict is built up as township+building, then street+number when present,
                // then the first POI title, all with no separators.
                userDistrict = regeocodeAddress.township + regeocodeAddress.building

                if (regeocodeAddress.streetNumber != null) {
                    userDistrict += regeocodeAddress.streetNumber.street + regeocodeAddress.streetNumber.number
                }
                if (regeocodeAddress.pois != null && regeocodeAddress.pois.size > 0) {
                    userDistrict += regeocodeAddress.pois[0].title
                }
                //输入的地址地址自动匹配数据修改填充数据
                text_address.setText(regeocodeAddress.formatAddress)
            }
        })
        //LatLonPoint第一个是纬度，第二个是经度；25表示搜索范围
        val query = RegeocodeQuery(LatLonPoint(lat, lon), 25f, "autonavi")
        // The result arrives asynchronously in the listener above.
        geocoderSearch.getFromLocationAsyn(query)
    }


    /**
     * 判断字符串是否有值，如果为null或是全为空格，则返回true
     */
    fun IsEmptyOrNullString(str: String?): Boolean {
        // For example null and "   " give true, while " a " gives false.
        if (str == null) {
            return true
        }

        return str.trim { it <= ' ' }.isEmpty()
    }


    companion object {

        /**
         * The context must be an Activity because of the cast; the request code is 200, and the
         * caller receives result code 206 from either return path.
         */
        fun open(context: Context, latitude: String, longitude: String, cityName: String) {
            val intent = Intent(context, AddressActivity::class.java)
            intent.putExtra("latitude", latitude)
            intent.putExtra("longitude", longitude)
            intent.putExtra("cityName", cityName)
            (context as Activity).startActivityForResult(intent, 200)
        }
    }

}
