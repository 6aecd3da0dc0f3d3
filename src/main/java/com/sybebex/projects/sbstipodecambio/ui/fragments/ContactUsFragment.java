/*
 * Contact screen fragment that inflates its layout, binds the buttons with ButterKnife and gives
 * each one a click that leaves the app or opens another screen. newInstance stores the tablet flag
 * in the arguments, onCreate reads it back, and the offices button passes it on to
 * ShowOfficeDataActivity. Binding happens in onCreateView and is undone in onDestroyView, so the
 * bound views are only valid between those two calls.
 */
package com.sybebex.projects.sbstipodecambio.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sybebex.projects.sbstipodecambio.R;
import com.sybebex.projects.sbstipodecambio.ui.ShowOfficeDataActivity;
import com.sybebex.projects.sbstipodecambio.utils.IntentUtils;
import com.sybebex.projects.sbstipodecambio.utils.ShareUtil;

/**
 * Contact screen: the social pages, mail, phone, the offices screen and the opening hours.
 */
public class ContactUsFragment extends Fragment {

    /**
     * Argument key for the tablet flag. The offices intent uses the same literal as its extra
     * name.
     */
    private static final String IS_TABLET = "isTablet";
    private static final String ARG_PARAM2 = "param2";
    private static final String YOUTUBE_PAGE = "https://www.youtube.com/user/ExampleChannel";
    private static final String LINKEDIN_PAGE = "https://www.linkedin.com/company/example-company";

    @BindView(R.id.ibuFacebook)
    ImageButton ibuFacebook;
    @BindView(R.id.ibuTwitter)
    ImageButton ibuTwitter;
    @BindView(R.id.ibuEmail)
    ImageButton ibuEmail;
    @BindView(R.id.ibuPhone)
    ImageButton ibuPhone;
    @BindView(R.id.ibuYoutube)
    ImageButton ibuYoutube;
    @BindView(R.id.ibuLinkedIn)
    ImageButton ibuLinkedIn;
    @BindView(R.id.ibuLocals)
    ImageButton ibuLocals;
    @BindView(R.id.tviAttention)
    TextView tviAttention;

    /**
     * Stays false unless the arguments carried the flag; it is forwarded as is to the offices
     * screen.
     */
    private boolean isTablet;
    /**
     * Holds the binding made in onCreateView. Unbinding sets the bound view fields to null, so the
     * fragment does not keep the old view after it is destroyed.
     */
    private Unbinder unbinder;

    public ContactUsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor: the arguments Bundle survives when the system
     * re-creates the fragment, while fields set directly would be lost.
     */
    public static ContactUsFragment newInstance(boolean isTablet, String param2) {
        ContactUsFragment fragment = new ContactUsFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_TABLET, isTablet);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the bare constructor has no arguments, so the flag keeps its
        // default of false.
        if (getArguments() != null) {
            isTablet = getArguments().getBoolean(IS_TABLET);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Binding has to come before setButtons, which dereferences the bound buttons.
        unbinder = ButterKnife.bind(this, view);
        setButtons();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If the fragment returns to the screen, onCreateView runs again and binds the new view.
        unbinder.unbind();
    }

    private void setButtons() {
        ibuFacebook.setOnClickListener(v -> startActivity(ShareFragment.viewFacebookPage(getActivity())));
        // ShareUtil chooses the Twitter app or the web profile and starts the activity itself, so
        // no startActivity call is needed here.
        ibuTwitter.setOnClickListener(v -> ShareUtil.openTwitterPage(getActivity()));
        ibuEmail.setOnClickListener(v -> {
            // SENDTO with a mailto address offers only mail apps.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "contacto@support.example", null));
            // The chooser always lists the matching mail apps and does not fall back silently to a
            // default app.
            startActivity(Intent.createChooser(emailIntent, "Enviar correo..."));
        });
        // The dialer opens with the number typed in; the user places the call.
        ibuPhone.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:015550100"))));
        // ACTION_VIEW on an https address: the installed apps decide whether a browser or the
        // site's own app handles it.
        ibuYoutube.setOnClickListener(v -> startActivity(IntentUtils.openLink(YOUTUBE_PAGE)));
        ibuLinkedIn.setOnClickListener(v -> startActivity(IntentUtils.openLink(LINKEDIN_PAGE)));
        ibuLocals.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ShowOfficeDataActivity.class);
            // The extra name equals IS_TABLET's value, so the flag travels under the same key as
            // in this fragment's arguments.
            intent.putExtra("isTablet", isTablet);
            startActivity(intent);
        });
    }
}
