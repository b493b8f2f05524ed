/*
 * Opens a dialog with the full details of one order when a card in OrderListAdapter is tapped. It
 * reads that order's entries from the adapter's parallel lists at the stored position, so those
 * lists must still hold that index when the click happens.
 */
package com.dralatia.splashrestaurant;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.StringTokenizer;

class OrderDetailsClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final int position;

    OrderDetailsClickListener(OrderListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.orderdet);
        dialog.show();
        TextView orderIdView = (TextView) dialog.findViewById(R.id.orderid);
        TextView dateView = (TextView) dialog.findViewById(R.id.Date);
        TextView itemsView = (TextView) dialog.findViewById(R.id.item);
        TextView addressView = (TextView) dialog.findViewById(R.id.address);
        TextView detailsView = (TextView) dialog.findViewById(R.id.details);
        TextView rateView = (TextView) dialog.findViewById(R.id.rate);
        orderIdView.setText((CharSequence) adapter.orderIds.get(position));
        dateView.setText((CharSequence) adapter.orderDates.get(position));
        String orderDetail = (String) adapter.orderDetails.get(position);
        String itemsSummary = (String) adapter.itemsSummaries.get(position);
        // Everything after the last dot is the item count, e.g. a summary of Main St,250.3 shows 3
        // items. With no dot, the whole summary is used.
        int lastIndexOf = itemsSummary.lastIndexOf(".");
        String itemCount = itemsSummary.substring(lastIndexOf + 1) + " items";
        itemsView.setText(itemCount);
        // summary is "address,rate.count"
        StringTokenizer tokenizer = new StringTokenizer(itemsSummary, ",");
        // The summary needs at least one comma, or the second nextToken throws. Only the text
        // before the first dot of the second field is shown as the rate, giving 250 in the example
        // above.
        String address = tokenizer.nextToken();
        String rateToken = tokenizer.nextToken();
        StringTokenizer tokenizer1 = new StringTokenizer(rateToken, ".");
        String rate = tokenizer1.nextToken();
        addressView.setText(address);
        rateView.setText(adapter.context.getResources().getString(R.string.rps) + " " + rate);
        int substringStart = 2;
        // orderDetail must have a ] at index 2 or later, or substring throws. The first two
        // characters and everything from the last ] onward are dropped, then one leading [ and
        // every comma are removed.
        int substringEnd = orderDetail.lastIndexOf("]");
        String orderDet = orderDetail.substring(substringStart, substringEnd);
        if (orderDet.startsWith("[")) {
            orderDet = orderDet.substring(1);
        }
        if (orderDet.contains(",")) {
            detailsView.setText(orderDet.replace(",", ""));
        } else {
            detailsView.setText(orderDet);
        }
        Log.e("DevDetails", orderDet);
    }
}
