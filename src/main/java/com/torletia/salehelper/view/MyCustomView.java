/*
 * Settings-style row that inflates mine_item into itself and fills its icon, message and arrow
 * from the mine_item styleable; the one-argument constructor inflates nothing.
 */
package com.torletia.salehelper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torletia.salehelper.R;

public class MyCustomView extends RelativeLayout {

    public MyCustomView(Context context) {
        super(context);
    }

    public MyCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context,R.layout.mine_item,this);
        ImageView icon=(ImageView)findViewById(R.id.iconImage);
        TextView message=(TextView)findViewById(R.id.messageText);
        ImageView arrow=(ImageView)findViewById(R.id.arrowImage);
        View divider=findViewById(R.id.divider);

        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.mine_item);
        Drawable iconSource=typedArray.getDrawable(0);
        String messageSource=typedArray.getString(1);
        Drawable arrowSource=typedArray.getDrawable(2);
        // Index 3 controls the divider and defaults to shown.
        boolean visible=typedArray.getBoolean(3,true);

        icon.setImageDrawable(iconSource);
        message.setText(messageSource);
        arrow.setImageDrawable(arrowSource);
        if(visible){
            divider.setVisibility(VISIBLE);
        }else{
            // INVISIBLE rather than GONE, so the divider's space still counts in the layout.
            divider.setVisibility(INVISIBLE);
        }
        typedArray.recycle();
    }
}
