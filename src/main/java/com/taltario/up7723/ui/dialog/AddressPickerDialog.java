/*
 * Shows a province, city and district picker on three wheels inside a dialog and keeps the chosen
 * names as strings for callers to read. Construction sets the layout, binds the wheels and
 * buttons, styles and wires them, then parses the province_data.xml asset into name-keyed lookup
 * maps. Turning the province wheel refills the city wheel and, through it, the district wheel,
 * while turning the city wheel refills only the district wheel, so each level reads the current
 * selection of the level above. Confirm only forwards to the caller's commit listener, and cancel
 * dismisses the dialog.
 */
package com.taltario.up7723.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import dradanor.ArrayWheelAdapter;
import dradanor.CityData;
import dradanor.DistrictData;
import dradanor.ProvinceModel;
import dradanor.ProvinceXmlHandler;

import com.taltario.up7723.R;
import com.taltario.up7723.ui.custom.wheel.OnWheelChangedListener;
import com.taltario.up7723.ui.custom.wheel.WheelView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 地区对话框封装
 */
public class AddressPickerDialog extends Dialog implements OnWheelChangedListener, View.OnClickListener {


	// 选择好的当前地址
	protected String currentProvince;
	protected String currentCity;
	/**
	 * Starts empty; loadAddressData replaces it with the first loaded district, or leaves it blank
	 * when that name is 其他.
	 */
	protected String currentDistrict = "";
	/**
	 * Taken from the first loaded district, then looked up in areaCodes whenever the district
	 * wheel moves.
	 */
	protected String areaCode = "";// 区域码 如：长沙 0731
	private Context context;

	// 所有省
	protected String[] provinceNames;
	// 所有省的所有的市
	protected Map<String, String[]> citiesByProvince = new HashMap<>();
	// 所有市的所有的区
	protected Map<String, String[]> districtsByCity = new HashMap<>();
	// 所有城镇的区域编码
	protected Map<String, String> areaCodes = new HashMap<>();
	
	private WheelView provinceWheel,cityWheel,districtWheel;
	private Button confirmButton, cancelButton;
	/**
	 * Callback run on confirm; when null, confirm does nothing and the dialog stays open.
	 */
	private View.OnClickListener commitClickListener;

	public AddressPickerDialog(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public AddressPickerDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		initView();
	}

	public AddressPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		initView();
	}

	/**
	 * The layout must be set before bindViews calls findViewById, and bindViews must run before
	 * setupListeners and setupWheels because both use the wheel fields. With a null context only
	 * the bare layout is shown.
	 */
	private void initView() {
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.dialog_addr_picker);
		if (context == null) {
			return;
		}
		bindViews();
		setupListeners();
		setupWheels();
	}

	/**
	 * loadAddressData must run first because it fills provinceNames, which the province adapter
	 * wraps. updateCity then fills the city and district wheels for province index 0.
	 */
	private void setupWheels() {
		loadAddressData(getContext());
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(getContext(), provinceNames));
		provinceWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		districtWheel.setVisibleItems(5);
		updateCity();
		updateDistrict();
	}

	private void setupListeners() {
		if (context == null) {
			return;
		}
		// Three theme-dependent colours from resources are applied as the same shadow on all three
		// wheels.
		int grayColor = context.getResources().getColor(R.color.text_day_efffffff_night_ef3f3f3f);
		int grayColor0xcf = context.getResources().getColor(R.color.text_day_cfffffff_night_cf3f3f3f);
		int grayColor0x3f = context.getResources().getColor(R.color.text_day_3fffffff_night_3f3f3f3f);
		provinceWheel.setShadowColor(grayColor, grayColor0xcf, grayColor0x3f);
		cityWheel.setShadowColor(grayColor, grayColor0xcf, grayColor0x3f);
		districtWheel.setShadowColor(grayColor, grayColor0xcf, grayColor0x3f);

		// The dialog itself receives every wheel change and both button clicks. onChanged and
		// onClick tell them apart by which view fired.
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		districtWheel.addChangingListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void bindViews() {
		provinceWheel = (WheelView) findViewById(R.id.id_province);
		cityWheel = (WheelView) findViewById(R.id.id_city);
		districtWheel = (WheelView) findViewById(R.id.id_district);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
	}

	/**
	 * Uses the city wheel's index into the current province's city array to set currentCity, then
	 * shows that city's districts. A missing or empty district list becomes one blank entry, so
	 * the wheel still has an item and currentDistrict becomes "". For example, city index 2
	 * selects citiesByProvince.get(currentProvince)[2], and the district wheel resets to item 0.
	 */
	private void updateDistrict() {
		int pCurrent = cityWheel.getCurrentItem();
		// An unknown province gives an empty city name, whose district lookup returns null and
		// falls into the blank case below.
		currentCity = citiesByProvince.containsKey(currentProvince) ? citiesByProvince.get(currentProvince)[pCurrent] : "";
		String[] areas = districtsByCity.get(currentCity);
		if (areas == null || areas.length == 0) {
			areas = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this.getContext(), areas));
		districtWheel.setCurrentItem(0);
		currentDistrict = areas[0];
	}

	/**
	 * A province with no cities shows a single blank city.
	 */
	private void updateCity() {
		int pCurrent = provinceWheel.getCurrentItem();
		currentProvince = provinceNames[pCurrent];
		String[] cities = citiesByProvince.get(currentProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this.getContext(), cities));
		// Reset to 0 before updateDistrict, because updateDistrict reads this wheel's current
		// item, and an index kept from the previous province could exceed the new array.
		cityWheel.setCurrentItem(0);
		updateDistrict();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		// Branches on wheel identity, so each wheel must be one of the three bound fields.
		if (wheel == provinceWheel) {
			updateCity();
		} else if (wheel == cityWheel) {
			updateDistrict();
		} else if (wheel == districtWheel) {
			// Unlike the initial load, this path keeps a district named 其他 as is. Because
			// areaCodes is keyed by district name alone, districts sharing a name in different
			// cities get whichever code was stored last.
			currentDistrict = districtsByCity.get(currentCity)[newValue];
			areaCode = areaCodes.get(currentDistrict);
		}
	}

	/**
	 * 获取当前详细地址
	 * 
	 * @return:如,湖南省 衡阳市 衡阳县
	 */
	public String getAddress() {
		// Parts are joined with single spaces, so a blank district leaves a trailing space.
		return currentProvince + " " + currentCity + " " + currentDistrict;
	}

	/**
	 * 获取当前选择的市
	 * 
	 * @return:如,衡阳市
	 */
	public String getCity() {
		return currentCity;
	}

	/**
	 * 获取当前选择的区
	 * 
	 * @return:如,衡阳县
	 */
	public String getDistrict() {
		return currentDistrict;
	}

	/**
	 * 获取当前选择的省
	 * 
	 * @return:如,湖南省
	 */
	public String getProvince() {
		return currentProvince;
	}

	/**
	 * 加载地址数据
	 * 
	 * @param context
	 */
	protected void loadAddressData(Context context) {
		// Parses the asset with SAX through ProvinceXmlHandler and seeds the selection from the
		// first province, its first city and that city's first district. It then flattens the tree
		// into provinceNames and the name-keyed maps. Any Throwable raised while opening, parsing
		// or walking the data is printed and swallowed, leaving whatever had already been filled.
		AssetManager asset = context.getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			ProvinceXmlHandler handler = new ProvinceXmlHandler();
			parser.parse(input, handler);
			input.close();
			// 获取解析出来的数据
			List<ProvinceModel> provinceList = handler.getDataList();
			// 获取第一个省份
			if (provinceList != null && !provinceList.isEmpty()) {
				currentProvince = provinceList.get(0).getName();
				List<CityData> cityList = provinceList.get(0).getCityList();
				if (cityList != null && !cityList.isEmpty()) {
					currentCity = cityList.get(0).getName();
					List<DistrictData> districtList = cityList.get(0).getDistrictList();
					currentDistrict = districtList.get(0).getName();
					// Only the current name is blanked; the code of that first district still
					// becomes areaCode.
					if ("其他".equals(currentDistrict)) {
						currentDistrict = "";
					}
					areaCode = districtList.get(0).getCode();
				}
			}
			// Index i here matches item i of the province wheel, which updateCity relies on.
			provinceNames = new String[provinceList.size()];
			// 遍历所有省的数据
			for (int i = 0; i < provinceList.size(); i++) {
				provinceNames[i] = provinceList.get(i).getName();
				List<CityData> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				// 遍历省下面的所有市的数据
				for (int j = 0; j < cityList.size(); j++) {
					// City names are map keys, so a city name repeated under another province
					// replaces the earlier district array.
					cityNames[j] = cityList.get(j).getName();
					List<DistrictData> districtList = cityList.get(j).getDistrictList();
					String[] distrinctNameArray = new String[districtList.size()];
					DistrictData[] distrinctArray = new DistrictData[districtList.size()];
					// 遍历市下面所有区/县的数据
					for (int k = 0; k < districtList.size(); k++) {
						// 区/县名称及其区域码
						DistrictData districtModel = new DistrictData(districtList.get(k).getName(), districtList.get(k).getCode());
						// 区/县名称区域码对应map
						areaCodes.put(districtList.get(k).getName(), districtList.get(k).getCode());
						distrinctArray[k] = districtModel;
						distrinctNameArray[k] = districtModel.getName();
					}
					// 市-区/县的数据，保存到districtsByCity
					districtsByCity.put(cityNames[j], distrinctNameArray);
				}
				// 省-市的数据，保存到citiesByProvince
				citiesByProvince.put(provinceList.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Confirm does not dismiss; the caller's listener receives the confirm button and decides
		// whether to close.
		int id = v.getId();
		if(id == R.id.btn_cancel){
			AddressPickerDialog.this.dismiss();
		}else if(id == R.id.btn_confirm){
			if (commitClickListener != null) {
				commitClickListener.onClick(confirmButton);
			}
		}
	}

	/**
	 *  设置提交按钮的点击回调
	 * @param commitClickListener
	 */
	public void setOnCommitClickListener(View.OnClickListener commitClickListener) {
		// Replaces any earlier listener; passing null makes confirm a no-op.
		this.commitClickListener = commitClickListener;
	}
}
