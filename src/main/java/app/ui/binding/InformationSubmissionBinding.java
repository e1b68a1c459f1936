/*
 * Binds a LinearLayout-rooted form with two text inputs, two labels and a submit view, exposing
 * each as a final field. Both inflate overloads inflate the layout and delegate to bind. bind
 * looks up the five views in a fixed order and throws on the first one that is missing, naming its
 * id. A binding therefore exists only when every field refers to a view found under the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvolin.xiansubway.R;

public final class InformationSubmissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText idInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final TextView idLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView submit;

  public InformationSubmissionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText idInput, @NonNull EditText nameInput, @NonNull TextView idLabel,
      @NonNull TextView nameLabel, @NonNull TextView submit) {
    this.rootView = rootView;
    this.idInput = idInput;
    this.nameInput = nameInput;
    this.idLabel = idLabel;
    this.nameLabel = nameLabel;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InformationSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment gives a detached root with no layout parameters taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InformationSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that
    // container. Adding it afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_information_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InformationSubmissionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run inputs first, then labels, then submit; if several views are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.et_id;
      EditText idInput = rootView.findViewById(id);
      if (idInput == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText nameInput = rootView.findViewById(id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView idLabel = rootView.findViewById(id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new InformationSubmissionBinding((LinearLayout) rootView, idInput, nameInput, idLabel,
          nameLabel, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
