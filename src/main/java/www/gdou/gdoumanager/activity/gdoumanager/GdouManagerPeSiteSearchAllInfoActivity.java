/*
 * Shows the details of one site, taken from the model that the search list passes under the
 * "model" extra, in nine text views. The left button closes the screen, and the right button opens
 * the manager list for this site, passing the model's ID under "ID".
 */
package www.gdou.gdoumanager.activity.gdoumanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import www.gdou.gdoumanager.activity.R;
import www.gdou.gdoumanager.model.gdoumanager.GdouManagerPeSiteSearchAllModel;

public class GdouManagerPeSiteSearchAllInfoActivity extends Activity
											implements View.OnClickListener{

	private Button leftButton,rightButton;
	private TextView	NameTextView, CodeTextView,
	ProvinceTextView, CityTextView,
	ZipCodeTextView, AddressTextView,
	ManagerTextView, FoundDateTextView,
	LastNianshenDateTextView;

	private GdouManagerPeSiteSearchAllModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gdoumanagerpesitesearchallinfo);
		init();
	}

	/***
	 * [init 参数初始化]
	 */
	private void init()
	{
		// Requires the launching intent to carry extras with a serialized model under "model", as
		// the search list's onItemClick provides. Every field filled in below comes from this
		// object.
		model = (GdouManagerPeSiteSearchAllModel) 
					getIntent().getExtras().get("model");
		
		rightButton = (Button)findViewById(R.id.GdouManagerPeSiteSearchAllInfoRightButton);
		rightButton.setOnClickListener(this);
		leftButton = (Button)findViewById(R.id.GdouManagerPeSiteSearchAllInfoLeftButton);
		leftButton.setOnClickListener(this);

		NameTextView = (TextView)findViewById(R.id.GdouManagerPeSiteSearchAllInfoNameTextView);//名称
		CodeTextView = (TextView)findViewById(R.id.GdouManagerPeSiteSearchAllInfoCodeTextView);//编码
		ProvinceTextView = (TextView)findViewById(R.id.GdouManagerPeSiteSearchAllInfoProvinceTextView);//省份
		CityTextView = (TextView)findViewById(R.id.GdouManagerPeSiteSearchAllInfoCityTextView);//城市
		ZipCodeTextView = (TextView)findViewById(R.id.GdouManagerPeSiteSearchAllInfoZipCodeTextView);//邮编
		AddressTextView = (TextView)findViewById(R.id.GdouManagerPeSiteSearchAllInfoAddressTextView);//地址
		ManagerTextView = (TextView)findViewById(R.id.GdouManagerPeSiteSearchAllInfoManagerTextView);//负责人
		FoundDateTextView = (TextView)findViewById(R.id.GdouManagerPeSiteSearchAllInfoFoundDateTextView);//建立日期
		LastNianshenDateTextView = (TextView)findViewById(R.id.GdouManagerPeSiteSearchAllInfoLastNianShenDateTextView);//上次年审日期

		// Each getter's value goes straight into its view with no formatting, so the text shown is
		// exactly as the model holds it.
		NameTextView.setText(model.getName());
		CodeTextView.setText(model.getCode());
		ProvinceTextView.setText(model.getProvince());
		CityTextView.setText(model.getCity());
		ZipCodeTextView.setText(model.getZipCode());
		AddressTextView.setText(model.getAddress());
		ManagerTextView.setText(model.getManager());
		FoundDateTextView.setText(model.getFoundDate());
		LastNianshenDateTextView.setText(model.getLastNianShenDate());
	}
	

	@Override
	public void onClick(View v) {
		if(v == leftButton)
		{
			finish();
		}
		else if(v == rightButton)
		{
			//动作进行跳转，并且附加参数ID
			Intent intent = new Intent();
			intent.setClass(this,GdouManagerPeSiteManagerListActivity.class);
			// The receiving activity must read the site's ID under the key "ID".
			intent.putExtra("ID", model.getID());
			startActivity(intent);
		}
	}
}
