/*
 * Holds the views of one product row, looked up once by id so that ProductAdapter can bind product
 * data and quantity controls without searching the view tree again. It also keeps the adapter that
 * created it.
 */
package com.dralatia.splashrestaurant.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralatia.splashrestaurant.Product;
import com.dralatia.splashrestaurant.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {//GETTING THE PRODUCT CONTAINER
    ImageView productImage;
    public TextView productName, productQuantity;
    public  TextView increaseText,decreaseText,quantityText;
    public  TextView totalQuantity;
    public  TextView productRate;
    public  TextView categoryId;
    public  TextView productId;
    LinearLayout addLayout,cartLayout;
    Button actionButton;
    Product owner;
    public TextView addButton,unitText;
    final ProductAdapter adapter;

    public ProductViewHolder(ProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The image comes from the id ss; if any id is missing from the row layout, its field is
        // null and fails only when it is used.
        productImage = (ImageView) itemView.findViewById(R.id.ss);
        productName = (TextView) itemView.findViewById(R.id.productname);
        productRate=(TextView)itemView.findViewById(R.id.rate);
        categoryId=(TextView)itemView.findViewById(R.id.catid);
        productId=(TextView)itemView.findViewById(R.id.prodid);
        addLayout=(LinearLayout)itemView.findViewById(R.id.add);
        cartLayout=(LinearLayout)itemView.findViewById(R.id.cart);
        decreaseText=(TextView)itemView.findViewById(R.id.testingdecres);
        increaseText=(TextView)itemView.findViewById(R.id.testingincrease);
       totalQuantity=(TextView)itemView.findViewById(R.id.totalquantity);
        unitText=(TextView)itemView.findViewById(R.id.unit);
        quantityText=(TextView)itemView.findViewById(R.id.quantity);
         // addButton is looked up as a TextView, so the view with id btntest must be a TextView or
         // a subclass of it, otherwise the cast throws ClassCastException.
         addButton =(TextView)itemView.findViewById(R.id.btntest);
        productQuantity=(TextView)itemView.findViewById(R.id.prdqty);
    }
}
