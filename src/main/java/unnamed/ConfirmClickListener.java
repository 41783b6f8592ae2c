/*
 * Dialog click handler: on confirm it calls AuthActivity.d with the web view client's this$0 and
 * true, then lets the SSL error handler proceed and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.alipay.sdk.auth.AuthActivity;

public final class ConfirmClickListener
  implements DialogInterface.OnClickListener
{
  public final SslErrorTask sslErrorTask;

  public ConfirmClickListener(SslErrorTask paramTask)
  {
    this.sslErrorTask = paramTask;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    AuthActivity.d(this.sslErrorTask.webViewClient.this$0, true);
    this.sslErrorTask.handler.proceed();
    paramDialogInterface.dismiss();
  }
}
