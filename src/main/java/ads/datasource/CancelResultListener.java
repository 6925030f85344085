package ads.datasource;

import android.content.DialogInterface;
import android.webkit.JsResult;

/** Cancels the given {@link JsResult} when the dialog is cancelled. */
public final class CancelResultListener implements DialogInterface.OnCancelListener {
  public final JsResult result;

  public CancelResultListener(JsResult result) {
    this.result = result;
  }

  @Override
  public void onCancel(DialogInterface dialogInterface) {
    // Dismissing the dialog without a choice reports a cancel to the waiting JavaScript dialog.
    result.cancel();
  }
}
