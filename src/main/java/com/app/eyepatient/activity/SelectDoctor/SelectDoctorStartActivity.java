/*
 * Lets a user find and pick a doctor before logging in. It takes the device's location, then runs
 * a paged doctor search by name, town, free text and coordinates, and shows the results in a list
 * that loads more pages as the user scrolls. Control runs from onCreate through getDeviceLocation
 * (permission), startLocation (GPS check and a single fix) and onLocationUpdated into callListAPI.
 * callListAPI restarts at page 1 and replaces the list. callListAPIMore appends the next page
 * behind a temporary null loading row. isCallAPIwithIP, reread in onResume, chooses between the
 * request variant that also sends the stored IP address and the one that does not.
 */
package com.app.eyepatient.activity.SelectDoctor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.eyepatient.API.ApiClient;
import com.app.eyepatient.R;
import com.app.eyepatient.activity.BaseActivity;
import com.app.eyepatient.activity.LoginActivity;
import com.app.eyepatient.adapter.DoctorSearchSelectListAdapter;
import com.app.eyepatient.adapter.OnLoadMoreListener;
import com.app.eyepatient.permission.MultiplePermissionCallback;
import com.app.eyepatient.permission.Permission;
import com.app.eyepatient.responseModel.DoctorListResponse;
import com.app.eyepatient.utils.InternetUtils;
import com.app.eyepatient.utils.KeyboardUtils;
import com.app.eyepatient.utils.LogM;
import com.app.eyepatient.utils.Pref;
import com.app.eyepatient.utils.PrefKey;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectDoctorStartActivity extends BaseActivity implements View.OnClickListener, OnLocationUpdatedListener {

	/**
	 * Starts true; a successful search writes false to "searchDoctorFlag", but this field only
	 * picks that up in the next onResume, so the rest of the current visit keeps using the IP
	 * variant.
	 */
	private boolean isCallAPIwithIP = true;
	private RecyclerView rvList;
	private LinearLayoutManager linearLayoutManager;
	private LinearLayout llSearch, llClear;
	private EditText edtTextFirstname, edtTextLastname, edtTextTown, edtTextInviteCode;
	private EditText editTextSearch;
	private LocationGooglePlayServicesProvider locationProvider;
	/**
	 * Both stay 0 until a fix arrives, so searches made before then, or after a null fix, send
	 * "0.0" as latitude and longitude.
	 */
	private double StartLat = 0;
	private double StartLng = 0;
	/**
	 * A fixed value sent as the session argument of every search request in this class.
	 */
	private final String SessionId = "1234567890";
	private final int PAGE_START = 1;
	/**
	 * callListAPI starts again at PAGE_START; callListAPIMore advances it.
	 */
	private int currentPage = PAGE_START;
	/**
	 * Set from getPagesCount of the first item of the latest page received; onLoadMore stops
	 * requesting once currentPage reaches it.
	 */
	private int TOTAL_PAGES;
	private DoctorSearchSelectListAdapter adapterListLocation;
	/**
	 * Shared with the adapter: callListAPI clears and refills it, and callListAPIMore appends to
	 * it, with a null entry present only while a page is loading.
	 */
	private final List<DoctorListResponse> doctorListResponses = new ArrayList<>();
	
	/**
	 * Two separate preference files: prefs holds "selectDoctorFlag" and prefss holds
	 * "searchDoctorFlag".
	 */
	private SharedPreferences prefs, prefss;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_doctor_start);
		
		initView();
		getDeviceLocation();
	}
	
	/**
	 * The positive button opens this app's system details page so the permission can be granted by
	 * hand; Cancel only closes the dialog, leaving no location fetch.
	 */
	private void displayNeverAskAgainDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		String message = "We need to get Location for performing necessary task. Please permit the permission through Settings screen.\n\nSelect Permissions -> Enable permission";
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.setPositiveButton("Permit Manually", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
				startActivity(intent);
			}
		});
		dialog.setNegativeButton("Cancel", null);
		dialog.show();
	}
	
	private void getDeviceLocation() {
		
		// Location starts only when the permission is already held or the callback reports a
		// granted status; otherwise no search runs until the user triggers one.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			Permission[] permission = new Permission[]{Permission.FINE_LOCATION};
			permissionActivity.requestPermissions(permission, new MultiplePermissionCallback() {
				@Override
				public void onPermissionGranted(boolean status, List<Permission> permissions) {
					if (status)
					{
						startLocation();
					}
				}
				@Override
				public void onPermissionDenied(List<Permission> deniedPermissions, List<Permission> grantedPermissions) {
					// The manual-settings dialog is shown for any denial callback that carries at
					// least one permission in either list.
					if (deniedPermissions.size() > 0 || grantedPermissions.size() > 0)
					{
						displayNeverAskAgainDialog();
					}
				}
			});
		}
		else {
			startLocation();
		}
	}
	
	private void initView() {

		prefss = getSharedPreferences("searchDoctorFlag", MODE_PRIVATE);

		findViewById(R.id.llSearchButton).setOnClickListener(this);
		llClear = findViewById(R.id.llClear);
		llClear.setOnClickListener(this);
		findViewById(R.id.buttonSearch).setOnClickListener(this);
		findViewById(R.id.buttonClear).setOnClickListener(this);

		findViewById(R.id.textViewSkip).setOnClickListener(this);
		llSearch = findViewById(R.id.llSearch);
		editTextSearch = findViewById(R.id.editTextSearch);
		
		editTextSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
			}
			
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.length() == 0) {
					llClear.setVisibility(View.GONE);
					if (InternetUtils.checkAndShowAlert(activity)) {
						callListAPI("", "", "", String.valueOf(StartLat), String.valueOf(StartLng), "");
					}
				} else {
					llClear.setVisibility(View.VISIBLE);
				}
			}
		});

		edtTextFirstname = findViewById(R.id.edtTextFirstname);
		edtTextLastname = findViewById(R.id.edtTextLastname);
		edtTextTown = findViewById(R.id.edtTextTown);
		edtTextInviteCode = findViewById(R.id.edtTextInviteCode);
		
		rvList = findViewById(R.id.rvList);
		rvList.setNestedScrollingEnabled(false);
		linearLayoutManager = new LinearLayoutManager(activity);
		rvList.setLayoutManager(linearLayoutManager);
		rvList.setItemAnimator(new DefaultItemAnimator());
		
		prefs = activity.getSharedPreferences("selectDoctorFlag", MODE_PRIVATE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101 is the request code startLocation uses for the location settings screen; on return
		// the permission and GPS checks run again, so the prompt reappears if GPS is still off.
		if (requestCode == 101) {
			getDeviceLocation();
		}
	}
	
	@SuppressLint("MissingPermission")
	private void startLocation() {
		progressUtils.showProgressDialog("Getting current location...");
		LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		boolean gps_enabled = false;
		// If the provider query throws, gps_enabled stays false and the code takes the
		// GPS-disabled path.
		try {
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		}
		catch (Exception ex) {
		}
		
		if (!gps_enabled) {
			progressUtils.dismissProgressDialog();
			new androidx.appcompat.app.AlertDialog.Builder(activity).setMessage(R.string.gps_network_not_enabled).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface paramDialogInterface, int paramInt) {
					startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 101);
				}
			}).setNegativeButton(android.R.string.cancel, null).show();
		}
		else {
			locationProvider = new LocationGooglePlayServicesProvider();
			locationProvider.setCheckLocationSettings(true);
			SmartLocation smartLocation = new SmartLocation.Builder(activity).logging(true).build();
			// oneFix asks for a single location update, which is delivered to this activity's
			// onLocationUpdated.
			smartLocation.location(locationProvider).oneFix().start(SelectDoctorStartActivity.this);
		}
	}
	
	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.llSearch:
				llSearch.setVisibility(View.GONE);
				break;

			// Clears the free-text box and searches again with no filters at the current
			// coordinates.
			case R.id.llClear:
				llClear.setVisibility(View.GONE);
				editTextSearch.setText("");
				if (InternetUtils.checkAndShowAlert(activity)) {
					String f = "";
					String l = "";
					String t = "";
					String lat = String.valueOf(StartLat);
					String lang = String.valueOf(StartLng);
					String search = "";
					callListAPI(f, l, t, lat, lang, search);
				}
				break;
				
			// Sends the name and town fields together with the free-text box, with no requirement
			// that any of them be filled.
			case R.id.buttonSearch:
				llSearch.setVisibility(View.GONE);
				if (InternetUtils.checkAndShowAlert(activity)) {
					String f = edtTextFirstname.getText().toString().trim();
					String l = edtTextLastname.getText().toString().trim();
					String t = edtTextTown.getText().toString().trim();
					String lat = String.valueOf(StartLat);
					String lang = String.valueOf(StartLng);
					String search = editTextSearch.getText().toString().trim();
					callListAPI(f, l, t, lat, lang, search);
				}
				break;

			case R.id.llSearchButton:

				// Unlike buttonSearch, this path refuses an empty search box, and it performs no
				// connectivity check before calling the API.
				if (editTextSearch.getText().toString().trim().length() == 0) {
					Toast.makeText(activity, "Please enter search criteria first and then try again.", Toast.LENGTH_SHORT).show();
				}else{
					llSearch.setVisibility(View.GONE);
					String f = edtTextFirstname.getText().toString().trim();
					String l = edtTextLastname.getText().toString().trim();
					String t = edtTextTown.getText().toString().trim();
					String lat = String.valueOf(StartLat);
					String lang = String.valueOf(StartLng);
					String search = editTextSearch.getText().toString().trim();

					callListAPI(f, l, t, lat, lang, search);
				}
				break;

			// Resets the form fields, but the search box keeps its text; the request still sends
			// an empty search string.
			case R.id.buttonClear:
				edtTextFirstname.setText("");
				edtTextLastname.setText("");
				edtTextTown.setText("");
				edtTextInviteCode.setText("");
				llSearch.setVisibility(View.GONE);
				if (InternetUtils.checkAndShowAlert(activity)) {
					String f = "";
					String l = "";
					String t = "";
					String lat = String.valueOf(StartLat);
					String lang = String.valueOf(StartLng);
					String search = "";
					callListAPI(f, l, t, lat, lang, search);
				}
				break;
				
			case R.id.textViewSkip:
				// Finishing this screen means back from login does not return here.
				Intent intent = new Intent(activity, LoginActivity.class);
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				break;
		}
	}
	
	@Override
	public void onLocationUpdated(Location location) {
		// Only a non-null fix closes the location dialog and updates the coordinates, and the
		// search runs only while a network is connected.
		if (location != null) {
			progressUtils.dismissProgressDialog();
			StartLat = location.getLatitude();
			StartLng = location.getLongitude();
			if (InternetUtils.isNetworkConnected(activity)) {
				StartLat = location.getLatitude();
				StartLng = location.getLongitude();
				Log.e("Location:", ":" + StartLat + "," + StartLng);
				
				String f = "";
				String l = "";
				String t = "";
				String lat = String.valueOf(StartLat);
				String lang = String.valueOf(StartLng);
				String search = "";
				callListAPI(f, l, t, lat, lang, search);
				
			} else {
				Toast.makeText(activity, "Please check your internet connection!", Toast.LENGTH_SHORT).show();
			}
		}
		else {
			// A null fix still searches, using whatever coordinates are stored (0 and 0 if no
			// earlier fix arrived).
			String f = "";
			String l = "";
			String t = "";
			String lat = String.valueOf(StartLat);
			String lang = String.valueOf(StartLng);
			String search = "";
			callListAPI(f, l, t, lat, lang, search);
		}
	}
	
	public void callListAPI(String fname, String lname, String town, final String lat, final String lng, String search) {
		// Each new search restarts paging at page 1, so later onLoadMore calls count up from
		// there.
		currentPage = PAGE_START;
		progressUtils.showProgressDialog("Please wait...");
		Call<List<DoctorListResponse>> call;
		if (isCallAPIwithIP) {
			call = ApiClient.getClient().searchDoctorListOnFirstLaunch(SessionId, fname, lname, town, lat, lng, currentPage, search, Pref.getValue(activity, PrefKey.IPADDRESS, "0.0.0.0"));
		}
		else {
			call = ApiClient.getClient()._searchDoctorListOnFirstLaunch(SessionId, fname, lname, town, lat, lng, currentPage, search);
		}
		
		call.enqueue(new Callback<List<DoctorListResponse>>() {
			@Override
			public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
				
				if (response.isSuccessful()) {

					// Marks the search as done, so from the next onResume the request variant
					// without the IP address is used.
					SharedPreferences.Editor editor2 = prefss.edit();
					editor2.putBoolean("searchDoctorFlag", false);
					editor2.apply();

					if (response.body().size() > 0) {
						rvList.setVisibility(View.VISIBLE);
						try {
							KeyboardUtils.hideKeyboard(activity);
						} catch (Exception e) {
							e.printStackTrace();
						}
						doctorListResponses.clear();
						// The page count comes from the first item; for example, with a count of
						// 3, scrolling fetches page 2 and then page 3, and stops once currentPage
						// equals 3.
						TOTAL_PAGES = response.body().get(0).getPagesCount();
						doctorListResponses.addAll(response.body());
						// A new adapter is built for every fresh search, which resets its
						// load-more state along with the list.
						adapterListLocation = new DoctorSearchSelectListAdapter(SelectDoctorStartActivity.this.activity, activity, rvList, doctorListResponses);
						adapterListLocation.isLastpage = false;
						adapterListLocation.loading = false;
						adapterListLocation.setLoaded();
						adapterListLocation.setOnLoadMoreListener(new OnLoadMoreListener() {
							@Override
							public void noDataAvailable() {
							}
							
							@Override
							public void onLoadMore() {
								// Loads only while pages remain: with TOTAL_PAGES 3 and
								// currentPage 1, page 2 is requested, and with currentPage 3
								// nothing is requested.
								if (TOTAL_PAGES != 0 && TOTAL_PAGES > 1 && TOTAL_PAGES > currentPage) {
									String f = "";
									String l = "";
									String t = "";
									String lat = String.valueOf(StartLat);
									String lang = String.valueOf(StartLng);
									String search = "";
									// The next page is requested with empty name, town and search
									// values and the current coordinates.
									callListAPIMore(f, l, t, lat, lang, search);
								}
							}
						});
						rvList.setNestedScrollingEnabled(false);
						rvList.setAdapter(adapterListLocation);
						
						// Only the first result of the first page is checked; if it is
						// default-selected, its details are saved as the chosen doctor and the
						// user moves straight on to StartLoginActivity.
						if (doctorListResponses.get(0).isDefaultSelected()) {

							SharedPreferences.Editor editor = prefs.edit();
							editor.putBoolean("selectDoctorFlag", true);
							editor.apply();

							Pref.setValue(activity, PrefKey.selectDoctorInviteCode, doctorListResponses.get(0).getInviteCode());
							Pref.setValue(activity, PrefKey.selectDoctorName, doctorListResponses.get(0).getDisplayName());
							Pref.setValue(activity, PrefKey.selectDoctorCity, doctorListResponses.get(0).getDisplayDesc());
							Pref.setValue(activity, PrefKey.selectDoctorDistance, doctorListResponses.get(0).getDistance());
							Pref.setValue(activity, PrefKey.selectDoctorImage, doctorListResponses.get(0).getDoctorImageURL());
							Pref.setValueboolean(activity, PrefKey.selectDoctorIsPremium, doctorListResponses.get(0).isPremium());
							Pref.setValueboolean(activity, PrefKey.selectDoctorIsVerified, doctorListResponses.get(0).isVerified());

							Intent intent = new Intent(activity, StartLoginActivity.class);
							activity.startActivity(intent);
							activity.finish();
							activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
						}
					} else {
						rvList.setVisibility(View.GONE);
						Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
					}
				}
				// Runs for both successful and unsuccessful HTTP responses; a non-2xx response
				// shows no message and leaves the list as it was.
				progressUtils.dismissProgressDialog();
			}
			
			@Override
			public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
				progressUtils.dismissProgressDialog();
				LogM.e("errrrrrr" + t);
			}
		});
	}
	
	public void callListAPIMore(String fname, String lname, String town, final String lat, final String lng, String search) {
		
		// The counter advances before the request so that the next page is the one asked for;
		// onFailure steps it back.
		currentPage += 1;
		// a null entry stands for the loading row until the next page arrives
		doctorListResponses.add(null);
		// Reports the new last position, where the null loading row was just appended.
		adapterListLocation.notifyItemInserted(doctorListResponses.size() - 1);
		
		Call<List<DoctorListResponse>> call;
		if (isCallAPIwithIP) {
			call = ApiClient.getClient().searchDoctorListOnFirstLaunch(SessionId, fname, lname, town, lat, lng, currentPage, search, Pref.getValue(activity, PrefKey.IPADDRESS, "0.0.0.0"));
		}
		else {
			call = ApiClient.getClient()._searchDoctorListOnFirstLaunch(SessionId, fname, lname, town, lat, lng, currentPage, search);
		}
		
		call.enqueue(new Callback<List<DoctorListResponse>>() {
			@Override
			public void onResponse(Call<List<DoctorListResponse>> call, Response<List<DoctorListResponse>> response) {
				if (response.isSuccessful()) {
					if (response.body().size() > 0) {
						rvList.setVisibility(View.VISIBLE);
						try {
							KeyboardUtils.hideKeyboard(activity);
						} catch (Exception e) {
							e.printStackTrace();
						}
						TOTAL_PAGES = response.body().get(0).getPagesCount();
						// Removes the first null entry, which is the loading row added above,
						// before appending the new page.
						doctorListResponses.remove(null);
						doctorListResponses.addAll(response.body());
						// The whole list is rebound, and setLoaded then lets the adapter report
						// the next load-more.
						adapterListLocation.notifyDataSetChanged();
						adapterListLocation.setLoaded();
					}
					else {
						// An empty page hides the entire list, including the entries loaded
						// earlier.
						rvList.setVisibility(View.GONE);
						Toast.makeText(activity, "No Result found!", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			@Override
			public void onFailure(Call<List<DoctorListResponse>> call, Throwable t) {
				// Rolling back the page number means the same page is requested on the next
				// load-more, and the loading row is removed.
				currentPage -= 1;
				doctorListResponses.remove(null);
				adapterListLocation.notifyDataSetChanged();
				adapterListLocation.setLoaded();
				LogM.e("errrrrrr" + t);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Defaults to true when the preference was never written, so until a search succeeds the
		// IP variant is used.
		isCallAPIwithIP = prefss.getBoolean("searchDoctorFlag", true);
	}
}
