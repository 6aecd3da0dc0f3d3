/*
 * Fragment with four buttons that open Facebook, Twitter, the phone dialer and email, either by
 * starting intents itself or by calling ShareUtil. newInstance stores the arguments, onCreate
 * reads them and creates the callback manager, and onCreateView inflates the layout, binds the
 * buttons with ButterKnife and reads a serialized response from the same arguments.
 * onActivityCreated then attaches the click listeners, so it depends on the buttons bound in
 * onCreateView. The callback manager is shared by the Facebook share calls and by
 * onActivityResult, which passes activity results on to it.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.request.response.ComIntRateResponse;
import com.sybebex.projects.sbstipodecambio.utils.LogUtils;
import com.sybebex.projects.sbstipodecambio.utils.ShareUtil;

public class ShareFragment extends Fragment {

	/**
	 * Argument keys that newInstance writes and onCreate reads; if they differ, onCreate gets the
	 * defaults false and null.
	 */
	private static final String IS_TABLET = "isTablet";
	private static final String ARG_PARAM2 = "param2";
	private boolean isTablet;
	private String mParam2;

	@BindView(R.id.ibuFacebook)
	ImageButton ibuFacebook;
	/**
	 * Read in onCreateView under the key "responseComIntRate", which newInstance does not put, so
	 * it stays null unless a caller adds that key to the arguments.
	 */
	private ComIntRateResponse comIntRateResponse;
	@BindView(R.id.ibuTwitter)
	ImageButton ibuTwitter;
	@BindView(R.id.ibuPhone)
	ImageButton ibuPhone;
	@BindView(R.id.ibuEmail)
	ImageButton ibuEmail;

	/**
	 * Created once in onCreate, before any click or activity result can use it.
	 */
	private CallbackManager callbackManager;
	private static final String TAG = "ShareFragment";

	public ShareFragment() {
		// Required empty public constructor
	}

	/**
	 * Presence is decided by the exception alone: getPackageInfo returns normally for an installed
	 * package and throws NameNotFoundException otherwise. Needs an attached activity for the
	 * PackageManager.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager pm = getActivity().getPackageManager();
		boolean bResult = true;

		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			bResult = false;
		}

		return bResult;
	}

	/**
	 * The values go into the arguments Bundle rather than the constructor, so they are still there
	 * when the fragment is re-created.
	 */
	public static ShareFragment newInstance(boolean isTablet, String param2) {
		ShareFragment fragment = new ShareFragment();
		Bundle args = new Bundle();
		args.putBoolean(IS_TABLET, isTablet);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Any exception from the package lookup, not only an app that isn't installed, leads to the
	 * web URL intent. The caller has to start the returned intent.
	 */
	public static Intent viewFacebookPage(Context context) {
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
		} catch (Exception e) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-Page/000000000000000?sk=timeline"));
		}
	}

	public void makeCall() {

		// The dialer opens with the number typed in; the user places the call.
		Intent callIntent = new Intent(Intent.ACTION_DIAL);
		callIntent.setData(Uri.parse("tel:015550100"));
		// Started through the host activity, so the fragment must be attached when the button is
		// clicked.
		getActivity().startActivity(callIntent);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The listeners are set here, not in onCreateView, and rely on ButterKnife having already
		// filled the button fields there.
		setShareButtons();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on so the Facebook SDK can finish flows it started. callbackManager is
		// non-null because onCreate runs before any result can arrive.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, isTablet stays false and mParam2 stays null.
		if (getArguments() != null) {
			isTablet = getArguments().getBoolean(IS_TABLET);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
		callbackManager = CallbackManager.Factory.create();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_share, container, false);
		ButterKnife.bind(this, view);

		// Unlike onCreate, there is no null check here: without arguments this throws
		// NullPointerException, and a value of another type under this key makes the cast throw.
		comIntRateResponse = (ComIntRateResponse) getArguments().getSerializable("responseComIntRate");

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public void openFacebookPage() {
		// Passes null content, the activity, the shared callback manager and "D" to ShareUtil, the
		// same call that shareFacebook makes.
		ShareUtil.shareFacebook(null, getActivity(), callbackManager, "D");
	}

	public void openTwitterPage(String network, String message) {
		ShareUtil.openTwitterPage(getActivity());
	}

	public void sendEmail() {
		// ACTION_SENDTO with a mailto Uri limits the handlers to mail apps, and the address is
		// filled in for the user.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", "contacto@mail.example", null));
		startActivity(Intent.createChooser(emailIntent, "Enviar correo..."));
	}

	public void setShareButtons() {
		ibuFacebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openFacebookPage();
			}
		});
		ibuTwitter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openTwitterPage("twitter", "¡Todo lo que necesitas saber para el bienestar de tu economia! https://play.google.com/store/apps/details?id=com.sybebex.projects.sbstipodecambio");
			}
		});
		ibuPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				makeCall();
			}
		});
		ibuEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The email button goes through ShareUtil.shareMail, not sendEmail.
				shareMail();
			}
		});
	}

	public void shareFacebook() {
		ShareUtil.shareFacebook(null, getActivity(), callbackManager, "D");
	}

	public void shareMail() {
		ShareUtil.shareMail(getActivity(), TAG);
	}

	public void shareTwitter(final String network, String message) {
		LogUtils.LOGI(TAG, message);
		String myPkg = "com.twitter.android";
		// The profile intent is started only when the app is found. Otherwise the user sees a
		// short toast and no activity is started.
		boolean twitterAppInstalled = appInstalledOrNot(myPkg);
		if (twitterAppInstalled) {
			String url = "twitter://user?user_id=000000000";
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} else {
			String msg = "Debe instalar previamente Twitter para compartir";
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}
}
