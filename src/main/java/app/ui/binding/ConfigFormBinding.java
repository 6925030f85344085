/*
 * Holds typed references to the config_form layout's root and seven child views: two switches, an
 * edit field, an icon and its frame, a linear container and a summary text. inflate builds the
 * tree and passes it to bind. bind looks the children up one by one and either returns a populated
 * holder or throws naming the first absent id, so callers get all views or none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

public final class ConfigFormBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final Switch enableSwitch;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView summaryText;

  /**
   * Field names do not all match the ids they come from: iconView is read from formIconView and
   * frameLayout from iconFrameLayout, as bind shows.
   */
  public ConfigFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull Switch enableSwitch,
      @NonNull ImageView iconView, @NonNull FrameLayout frameLayout,
      @NonNull Switch notifySwitch, @NonNull EditText nameEdit, @NonNull TextView summaryText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.enableSwitch = enableSwitch;
    this.iconView = iconView;
    this.frameLayout = frameLayout;
    this.notifySwitch = notifySwitch;
    this.nameEdit = nameEdit;
    this.summaryText = summaryText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below instead of by the inflater; a true flag with a
    // null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.config_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, so if both enableSwitch and nameEdit are absent the error
    // names enableSwitch, the earlier one.
    missingId: {
      id = R.id.containerLayout;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.enableSwitch;
      Switch enableSwitch = rootView.findViewById(id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.formIconView;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.iconFrameLayout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      Switch notifySwitch = rootView.findViewById(id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = rootView.findViewById(id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = rootView.findViewById(id);
      if (summaryText == null) {
        break missingId;
      }

      return new ConfigFormBinding((ConstraintLayout) rootView, containerLayout, enableSwitch,
          iconView, frameLayout, notifySwitch, nameEdit, summaryText);
    }
    // getResourceName returns the full package:type/entry name, and that is what the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
