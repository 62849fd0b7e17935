/*
 * Extends PodCreateFragment with layout inflation, argument loading and view binding. In onCreate,
 * readArguments copies the builder's values into the base fields. onCreateView inflates
 * fragment_pod_edit when the base returns no view. onViewCreated passes this fragment to
 * injector_, and a(a_2) looks up the views, attaches click handlers and then calls afterViews.
 * onDestroyView sets every view field bound in a(a_2), and the root view, back to null so none
 * outlive the destroyed view.
 */
package com.caldaro.android.Azuki.Activity.CreatePod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldaro.android.Azuki.R;

import d.a.a.c.a_2;
import d.a.a.c.b_2;
import d.a.a.c.c_2;

import java.net.URI;

public final class PodCreateFragment_
  extends PodCreateFragment
  implements a_2, b_2
{
  /**
   * Set in onCreateView and null before it and after onDestroyView, so findViewById returns null
   * at those times.
   */
  private View rootView_;
  private final c_2 injector_ = new c_2();

  public static PodCreateFragment_$FragmentBuilder_ builder()
  {
    return new PodCreateFragment_$FragmentBuilder_();
  }

  public View findViewById(int id)
  {
    return this.rootView_ == null ? null : this.rootView_.findViewById(id);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // injector_ is handed to the static c_2.a while arguments are injected and the base onCreate
    // runs. The value c_2.a returns is handed back afterwards, so the earlier one is restored.
    c_2 previousContext = c_2.a(this.injector_);
    // Runs before super.onCreate, so the argument fields are already set when the base onCreate
    // runs.
    injectMembers(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.a(previousContext);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView_ == null) {
      // The base returned no view, so the fragment_pod_edit layout is used. attachToRoot is false
      // because the fragment system adds the view to container itself.
      this.rootView_ = inflater.inflate(R.layout.fragment_pod_edit, container, false);
    }
    return this.rootView_;
  }

  public void onDestroyView()
  {
    super.onDestroyView();
    this.rootView_ = null;
    this.coverImageView = null;
    this.coverImageOverlay = null;
    this.coverEditButton = null;
    this.coverDeleteButton = null;
    this.logoView = null;
    this.logoImageOverlay = null;
    this.logoLabel = null;
    this.nameText = null;
    this.locationHintText = null;
    this.subdomainText = null;
    this.urlText = null;
    this.webPreviewTitle = null;
    this.generatedURL = null;
    this.coverLabel = null;
    this.coverAspectRatio = null;
  }

  private void injectMembers(Bundle savedInstanceState)
  {
    // Cast picks the listener overload; this class is both a view holder and a listener.
    c_2.a((b_2) this);
    readArguments();
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Hands this fragment to injector_ as an a_2 only once the view exists, so lookups through
    // findViewById can succeed.
    this.injector_.a((a_2) this);
  }

  /**
   * Binds each view field by looking up one id through finder. A lookup yields null when the
   * layout lacks that id, which is why each click handler below is attached only to a non-null
   * view.
   */
  public void a(a_2 finder)
  {
    this.coverImageView = ((SimpleDraweeView)finder.findViewById(R.id.fragment_pod_create_coverImageView));
    this.coverImageOverlay = ((ImageView)finder.findViewById(R.id.fragment_pod_create_coverImageOverlay));
    this.coverEditButton = ((TextView)finder.findViewById(R.id.fragment_pod_create_coverEditButton));
    this.coverDeleteButton = ((TextView)finder.findViewById(R.id.fragment_pod_create_coverDeleteButton));
    this.logoView = ((SimpleDraweeView)finder.findViewById(R.id.fragment_pod_create_logoView));
    this.logoImageOverlay = ((ImageView)finder.findViewById(R.id.fragment_pod_create_logoImageOverlay));
    this.logoLabel = ((TextView)finder.findViewById(R.id.fragment_pod_create_logoLabel));
    this.nameText = ((EditText)finder.findViewById(R.id.labeledEditText_nameText));
    this.locationHintText = ((EditText)finder.findViewById(R.id.labeledEditText_locationHintText));
    this.subdomainText = ((EditText)finder.findViewById(R.id.labeledEditText_subdomainText));
    this.urlText = ((EditText)finder.findViewById(R.id.labeledEditText_urlText));
    this.webPreviewTitle = ((TextView)finder.findViewById(R.id.fragment_pod_create_webPreviewTitle));
    this.generatedURL = ((TextView)finder.findViewById(R.id.fragment_pod_create_generatedURL));
    this.coverLabel = ((TextView)finder.findViewById(R.id.cover_label));
    this.coverAspectRatio = ((TextView)finder.findViewById(R.id.cover_aspect_ratio));
    if (this.coverEditButton != null) {
      this.coverEditButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PodCreateFragment_.this.onCoverEditClick();
        }
      });
    }
    if (this.logoLabel != null) {
      this.logoLabel.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PodCreateFragment_.this.onLogoClick();
        }
      });
    }
    if (this.coverDeleteButton != null) {
      this.coverDeleteButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PodCreateFragment_.this.onCoverDeleteClick();
        }
      });
    }
    if (this.coverImageOverlay != null) {
      this.coverImageOverlay.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PodCreateFragment_.this.onCoverOverlayClick();
        }
      });
    }
    if (this.coverImageView != null) {
      this.coverImageView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PodCreateFragment_.this.onCoverImageClick();
        }
      });
    }
    // Runs last, so afterViews can rely on every bound field and click handler being in place.
    afterViews();
  }

  /**
   * A field is assigned only when its key is present, so a missing key leaves the field's existing
   * value. A key stored with a null value sets the field to null.
   */
  private void readArguments()
  {
    Bundle args_ = getArguments();
    if (args_ != null)
    {
      if (args_.containsKey("name")) {
        this.name = args_.getString("name");
      }
      if (args_.containsKey("description")) {
        this.description = args_.getString("description");
      }
      if (args_.containsKey("logoURI")) {
        this.logoURI = ((URI)args_.getSerializable("logoURI"));
      }
      if (args_.containsKey("locationHint")) {
        this.locationHint = args_.getString("locationHint");
      }
      if (args_.containsKey("subdomain")) {
        this.subdomain = args_.getString("subdomain");
      }
      if (args_.containsKey("url")) {
        this.url = args_.getString("url");
      }
      if (args_.containsKey("coverURI")) {
        this.coverURI = ((URI)args_.getSerializable("coverURI"));
      }
    }
  }
}
