/*
 * Shows the user's invoice addresses in a list and, depending on how it was started, either
 * manages them or sends an invoice request for one order. onCreate reads the launch extras and
 * calls loadList. loadList fetches the addresses, keeps them in invoiceAddresses and AppSession,
 * and showList attaches a fresh InvoiceAddressAdapter. A row tap either confirms and sends an
 * invoice request, or opens InvoiceAddressDetailActivity for result code 1, which triggers a
 * reload on RESULT_OK. Each request is tagged, so onDestroy can cancel whichever is still pending.
 */
package com.cyneto.activity.invoiceaddresses;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressListModel;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressModel;
import com.cyneto.service.models.invoiceaddress.InvoiceAddressSuccessResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.network.requests.InvoiceRequestService;
import app.core.managers.AppSession;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InvoiceAddressesActivity extends BaseActivity {

  /**
   * When true, row taps ask to send an invoice request instead of opening the detail screen, and
   * the choose-address hint is made visible.
   */
  public boolean isRequestInvoice;
  public boolean isMultiProvider;
  public int orderId;
  public int userId;
  /**
   * Stays null until the first successful load; each load replaces it with the server's list, and
   * the adapter reads it directly by position.
   */
  public List<InvoiceAddressModel> invoiceAddresses;
  /**
   * Toggled by the delete menu item; every row binding shows or hides its delete button from this
   * flag.
   */
  public boolean deleteMode = false;
  public ListView listView;
  public InvoiceAddressAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_invoice_addresses;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 1 is the one openDetail uses; the list is refetched only when the detail screen returns
    // RESULT_OK, so backing out costs no network call.
    switch (requestCode) {
      case 1:
        if (resultCode == RESULT_OK) {
          loadList();
        }
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    // Missing keys fall back to false or 0, but getExtras() itself must not be null, so the
    // activity expects to be started with extras.
    isRequestInvoice = extras.getBoolean("isRequestInvoice", false);
    isMultiProvider = extras.getBoolean("isMultiprovider", false);
    orderId = extras.getInt("orderId", 0);
    userId = extras.getInt("userId", 0);
    if (isRequestInvoice) {
      TextView msg_choose_address = findViewById(R.id.tv_msgChooseAddress);
      msg_choose_address.setVisibility(View.VISIBLE);
    }
    listView = findViewById(R.id.lv_invoiceAddresses);
    loadList();
    findViewById(R.id.btn_addInvoiceAddress).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // -1 is sent in place of a row position, so the detail screen gets no existing address.
        openDetail(-1);
      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_delete, menu);
    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dismissProgress();
    // These are the same tags passed to showCancellableProgress in loadList, requestInvoice and
    // deleteInvoice, so any of those still in flight is cancelled with the screen.
    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("DELETE_INVOICE_ADDRESS");
    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("REQUEST_INVOICE");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.btn_delete) {
      // notifyDataSetChanged rebinds every visible row, so each getView applies the new button
      // visibility; before the list has loaded there is no adapter, and the flag simply takes
      // effect when showList runs.
      deleteMode = !deleteMode;
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Reads the activity's invoiceAddresses live, so it reflects whatever list the last load stored.
   */
  public class InvoiceAddressAdapter extends BaseAdapter {

    public LayoutInflater inflater;

    public InvoiceAddressAdapter() {
      super();
      inflater =
          (LayoutInflater) InvoiceAddressesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
      return invoiceAddresses.size();
    }

    @Override
    public Object getItem(int position) {
      // Rows are looked up in invoiceAddresses by position directly rather than through getItem.
      return null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
      ViewHolder holder;
      // Recycled rows keep their ViewHolder in the tag, so the child views are found only once per
      // inflated row.
      if (view == null) {
        holder = new ViewHolder();
        view = inflater.inflate(R.layout.listitem_favorite_passengers, parent, false);
        holder.nameText = view.findViewById(R.id.tv_favorite_name);
        holder.deleteButton = view.findViewById(R.id.btn_deletePassenger);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      // The cast relies on the row layout's root being a RelativeLayout.
      RelativeLayout container = (RelativeLayout) view;
      // The listener is set on every bind, so a recycled row always reports the position it
      // currently shows.
      container.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClick(position);
        }
      });
      InvoiceAddressModel item = invoiceAddresses.get(position);
      if (item != null) {
        holder.nameText.setText(item.getInvoiceInfoName());
        // the button's id carries the row position for the click handler
        holder.deleteButton.setId(position);
        if (deleteMode) {
          holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
          holder.deleteButton.setVisibility(View.GONE);
        }
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The id set on the button selects the row: the button on row 3 has id 3 and deletes
            // invoiceAddresses.get(3)'s address.
            deleteInvoice(invoiceAddresses.get(v.getId()).getInvoiceInfoId());
          }
        });
      }
      return view;
    }

    public final void onItemClick(int position) {
      if (isRequestInvoice) {
        showConfirmDialog(invoiceAddresses.get(position));
      } else {
        openDetail(position);
      }
    }

    public class ViewHolder {
      public TextView nameText;
      public AppCompatButton deleteButton;
    }
  }

  @Override
  public String getScreenTitle() {
    return getString(R.string.Invoice_Addresses);
  }

  public final void showList() {
    // A null or empty result leaves the list invisible as loadList left it, e.g. after deleting
    // the last address no rows are shown.
    if (invoiceAddresses != null && invoiceAddresses.size() > 0) {
      adapter = new InvoiceAddressAdapter();
      listView.setAdapter(adapter);
      listView.setVisibility(View.VISIBLE);
    }
  }

  public final void loadList() {
    // The list is hidden until fresh data arrives and showList makes it visible again.
    listView.setVisibility(View.INVISIBLE);
    if (invoiceAddresses != null) {
      invoiceAddresses.clear();
    }
    String params;
    // Logged-in users send no parameters; guests are identified by the userId passed in the launch
    // extras.
    if (sessionManager.isLoggedIn()) {
      params = "";
    } else {
      params = "userId=" + userId;
    }
    showCancellableProgress("GET_LIST_DATA", true);
    new BusPriceDetailRequest(getApplicationContext()).getInvoiceAddresses(params,
        new Response.Listener<InvoiceAddressListModel.Response>() {
          @Override
          public void onResponse(InvoiceAddressListModel.Response response) {
            dismissProgress();
            if (response != null) {
              // The secure check is saved before the error branch, so even an error response
              // updates it.
              AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
            }
            if (response != null && response.getError() != null) {
              showError(response.getError(), true, true);
            } else if (response != null && response.getResult() != null) {
              invoiceAddresses = response.getResult().getInvoices();
              AppSession.getInstance().setInvoiceAddresses(invoiceAddresses);
              showList();
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            dismissProgress();
            if (error != null) {
              showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
            }
          }
        });
  }

  public final void showSuccessDialog() {
    if (!isFinishing()) {
      // The message gets the current time as day/month/year hours:minutes in the activity's
      // locale.
      String dateFormat = "dd/MM/yyyy HH:mm";
      SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, locale);
      String msg = getString(R.string.warning_invoice_request_sent, dateFormatter.format(new Date()));
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
      dialogBuilder.setMessage(msg);
      // Not cancellable, so the only way out is OK, which returns RESULT_OK to the caller and
      // closes the screen.
      dialogBuilder.setCancelable(false);
      dialogBuilder.setPositiveButton(getResources().getString(R.string.action_title_ok),
          new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
              Intent data = new Intent();
              setResult(RESULT_OK, data);
              finish();
            }
          });
      dialogBuilder.show();
    }
  }

  public final void requestInvoice(int invoiceAddressId) {
    showCancellableProgress("REQUEST_INVOICE", false);
    InvoiceRequestService service = new InvoiceRequestService(getApplicationContext(), this);
    // Builds e.g. orderId=42&invoiceInfoId=7&multiProvider=true, with &userId=… appended only for
    // guests.
    String param = "orderId=" + orderId;
    param += "&invoiceInfoId=" + invoiceAddressId;
    param += "&multiProvider=" + isMultiProvider;
    if (!sessionManager.isLoggedIn()) {
      param += "&userId=" + userId;
    }
    // The progress shown above stays up until handleRequestResult dismisses it.
    service.requestInvoice(param);
  }

  public void handleRequestResult(boolean isSuccess) {
    dismissProgress();
    if (isSuccess) {
      showSuccessDialog();
    } else {
      // On failure the message comes from AppSession rather than from this screen.
      showError(AppSession.getInstance().getErrorMessage(), false, false);
    }
  }

  public final void openDetail(int position) {
    Intent intent = new Intent(getApplicationContext(), InvoiceAddressDetailActivity.class);
    // The position indexes invoiceAddresses, or is -1 for a new address.
    intent.putExtra("position", position);
    intent.putExtra("userId", userId);
    // Request code 1 is what onActivityResult checks before reloading.
    startActivityForResult(intent, 1);
  }

  public final void deleteInvoice(int invoiceAddressId) {
    showCancellableProgress("DELETE_INVOICE_ADDRESS", false);
    String param = "invoiceInfoId=" + invoiceAddressId;
    new BusPriceDetailRequest(getApplicationContext()).deleteInvoiceAddress(param,
        new Response.Listener<InvoiceAddressSuccessResponse>() {
          @Override
          public void onResponse(InvoiceAddressSuccessResponse response) {
            dismissProgress();
            if (response != null) {
              AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
            }
            if (response != null && response.getError() != null) {
              showError(response.getError(), false, false);
            } else if (response != null) {
              // The server's boolean decides between a reload and a failure alert; a response with
              // neither error nor body does nothing beyond closing the progress.
              handleDeleteResult(response.isResult());
            }
          }
        }, new Response.ErrorListener() {
          @Override
          public void onErrorResponse(VolleyError error) {
            dismissProgress();
            if (error != null) {
              showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), false);
            }
          }
        });
  }

  public final void handleDeleteResult(boolean result) {
    if (result) {
      // A full reload, rather than removing the row locally, keeps the list and AppSession in step
      // with the server.
      loadList();
    } else {
      showAlert(getString(R.string.error_invoice_delete_failure), false);
    }
  }

  public final void showConfirmDialog(final InvoiceAddressModel address) {
    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setTitle(getString(R.string.title_general_warning));
    alert.setMessage(getString(R.string.msg_invoice_will_send, address.getInvoiceInfoName()));
    alert.setCancelable(false);
    alert.setPositiveButton(getString(R.string.action_title_ok), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        // Only OK sends the request; the address id comes from the row that was tapped.
        requestInvoice(address.getInvoiceInfoId());
      }
    });
    alert.setNegativeButton(getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        // just close the dialog
        dialog.cancel();
      }
    });
    AlertDialog confirmDialog = alert.create();
    confirmDialog.show();
  }
}
