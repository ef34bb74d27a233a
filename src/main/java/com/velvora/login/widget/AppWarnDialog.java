/*
 * A warning dialog with a message and a choice between two button containers, one of which is
 * shown depending on setOneButton. It inflates its layout and wires all three buttons in init, so
 * every setter can be used right after construction. Each button first reports a code to the
 * optional DialogListener and then cancels the dialog. Text setters take either a string or a
 * string resource id.
 */
package com.velvora.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvora.baselib.util.DialogListener;
import com.velvora.login.R;

public class AppWarnDialog extends Dialog {

    /**
     * Used only to inflate the layout in init.
     */
    private Context context;
    private TextView tv_content;

    // 一个按钮和两个按钮的逻辑
    private LinearLayout ll_layout1, ll_layout2;
    /**
     * Public, so callers can also reach the buttons directly, in addition to using the setters.
     */
    public Button btn_yes, btn_no,btn_know;
    /**
     * Mirrors the last setOneButton value and starts as false; until setOneButton is called, which
     * container shows is decided by the layout file.
     */
    private boolean isOneButton;

    /**
     * May be null; the buttons still dismiss the dialog in that case.
     */
    DialogListener listener;
    
    /**
     * Both constructors call init, so all view fields are set before any setter runs.
     */
    public AppWarnDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AppWarnDialog(Context context, int theme)
    {
        super(context, theme);
        this.context = context;
        init();
    }
    
    private void init() 
    {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_app_dialog, null);
        // Stops taps outside the window from dismissing the dialog; this call does not affect the
        // back key.
        setCanceledOnTouchOutside(false); //设置在dialog之外单击是否消失
        setContentView(view);
        
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        
        ll_layout1 = (LinearLayout) view.findViewById(R.id.ll_layout1);
        ll_layout2 = (LinearLayout) view.findViewById(R.id.ll_layout2);
        
        btn_yes = (Button) view.findViewById(R.id.btn_yes);
        btn_no = (Button) view.findViewById(R.id.btn_no);
        btn_know = (Button) view.findViewById(R.id.btn_know);
        
        // Yes reports BUTTON_YES.
        btn_yes.setOnClickListener(new android.view.View.OnClickListener() 
        {
            @Override
            public void onClick(View arg0) 
            {
                if (listener != null) 
                {
                    listener.onDialogClick(DialogListener.BUTTON_YES);
                }
                // The listener runs before cancel, so it sees the dialog still showing.
                cancel();
            }
        });
        btn_no.setOnClickListener(new android.view.View.OnClickListener() 
        {
            @Override
            public void onClick(View arg0) 
            {
                if (listener != null) 
                {
                    listener.onDialogClick(DialogListener.BUTTON_NO);
                }
                cancel();
            }
        });
        // Reports the same BUTTON_NO code as btn_no.
        btn_know.setOnClickListener(new android.view.View.OnClickListener() 
        {
            @Override
            public void onClick(View arg0) 
            {
                if (listener != null) 
                {
                    listener.onDialogClick(DialogListener.BUTTON_NO);
                }
                cancel();
            }
        });
    }

    public boolean isOneButton() {
        return isOneButton;
    }

    /**
     * true hides ll_layout1 with GONE, so it takes no space, and shows ll_layout2; false does the
     * reverse.
     */
    public void setOneButton(boolean oneButton) {
        isOneButton = oneButton;
        if (oneButton) {
            ll_layout1.setVisibility(View.GONE);
            ll_layout2.setVisibility(View.VISIBLE);
        } else {
            ll_layout1.setVisibility(View.VISIBLE);
            ll_layout2.setVisibility(View.GONE);
        }
    }

    public void setMessage(String str) 
    {
        tv_content.setText(str);
    }
    
    /**
     * id is a string resource id, which TextView resolves.
     */
    public void setMessage(int id) 
    {
        tv_content.setText(id);
    }

    public void setYesButton(String str) 
    {
        btn_yes.setText(str);
    }
    
    public void setYesButton(int id) 
    {
        btn_yes.setText(id);
    }

    public void setNoButton(String str) 
    {
        btn_no.setText(str);    
    }
    
    public void setNoButton(int id) 
    {
        btn_no.setText(id);   
    }
    
    public void setKnowButton(String str) 
    {
        btn_know.setText(str);
    }
    
    public void setKnowButton(int id) 
    {
        btn_know.setText(id);
    }
    
    /**
     * Replaces any previous listener; passing null stops callbacks while clicks still dismiss the
     * dialog.
     */
    public void setListener(DialogListener listener)
    {
        this.listener = listener;
    }
}
