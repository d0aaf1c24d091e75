/*
 * Builds a tab button from an inflated layout holding an icon, a name label, a notification badge
 * and a divider. The constructors all chain to the three-argument form, which reads colors, image
 * ids, text, icon visibility and text size from XML attributes, with defaults, before initViews
 * applies them. So those fields must be set before the views are inflated. setChecked swaps the
 * icon and label color between the stored normal and focus values. setUnReadCount resizes the
 * badge and fills in its number.
 */
package com.cytedex.pro.applib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytedex.pro.R;

/**
 * Tab按钮的定制
 */
public class TabsdfButton extends FrameLayout{

	private ImageView tabImgIcon;  // tab图片
	private TextView  tabTxtNotify; //tab提示字
	private TextView  tabTxtName; //tab名称
	private View	  tabView; //分割线
	private Context mContext;
	private final int TXT_SIZE = 13;
	/**
	 * Field initializers run after the superclass constructor and before the constructor body, so
	 * getResources already works here; these defaults feed the attribute lookups below.
	 */
	private final Drawable DEFAULT_TXT_NOTIFY = getResources().getDrawable(R.drawable.shapelucky_tabbutton_bg);
	private final int DEFAULT_TXT_COLOR = getResources().getColor(R.color.white);
	private final int DEFAULT_TXT_FOCUS_COLOR = getResources().getColor(R.color.white);
	private final int DEFAULT_IMAGE_NORMAL_ID = R.mipmap.ic_launcher;
	private final int DEFAULT_IMAGE_FOCUS_ID =R.mipmap.ic_launcher ;
	
	private int normalTxtColor;  // 文字正常的颜色
	private int focusTxtColor;  // 文字选中的颜色
	
	private int normalImgId;
	private int focusImgId;
	
	private boolean imgIsVisiable =true;
	private String  txtContent;
	private int txtSize;
	

	public TabsdfButton(Context context) {
		this(context,null);
	}

	public TabsdfButton(Context context, AttributeSet attrs ) {
		this(context, attrs,0);
	}


	public TabsdfButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext =context;
		// 获取属性
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabsdfButton);
		// Each getter falls back to the given default when the attribute is absent from the XML.
		normalTxtColor  = typedArray.getColor(R.styleable.TabsdfButton_tabNormalTextColor, DEFAULT_TXT_COLOR);
		focusTxtColor   = typedArray.getColor(R.styleable.TabsdfButton_tabFocusTextColor, DEFAULT_TXT_FOCUS_COLOR);

		normalImgId = typedArray.getResourceId(R.styleable.TabsdfButton_tabNormalImage,DEFAULT_IMAGE_NORMAL_ID);
		focusImgId = typedArray.getResourceId(R.styleable.TabsdfButton_tabFocusImage,DEFAULT_IMAGE_FOCUS_ID);

		txtContent = typedArray.getString(R.styleable.TabsdfButton_tabText);
		imgIsVisiable  =  typedArray.getBoolean(R.styleable.TabsdfButton_tabImageVisible, true);

		// The size is kept in pixels: a dimension from XML as it resolves, the default as 13 sp.
		txtSize  =  typedArray.getDimensionPixelSize(R.styleable.TabsdfButton_tabTextSize, sp2px(TXT_SIZE));

		Log.i("TES","字体的大小："+txtSize);
		// The TypedArray must not be read after recycle, so every attribute is copied into a field
		// first.
		typedArray.recycle();

		//初始化控件
		initViews(context);
	}

	private void initViews(Context mcontext) {
	   LayoutInflater mInflater =(LayoutInflater)mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the inflated children part of the button, so the
		// findViewById calls below find them.
		mInflater.inflate(R.layout.tab_layluckyout,this,true);
		
			//组件初始化
		    tabImgIcon = findViewById(R.id.tab_img_icon);
			tabTxtNotify = findViewById(R.id.tab_txt_notify);
			tabTxtName   = findViewById(R.id.tab_txt_name);
			tabView      = findViewById(R.id.view_tab);

			tabTxtName.setText(txtContent);
			tabTxtNotify.setVisibility(GONE);
			// txtSize is already in pixels, so it is applied with the pixel unit to avoid scaling
			// it a second time.
			tabTxtName.setTextSize(TypedValue.COMPLEX_UNIT_PX,txtSize);


			if(!imgIsVisiable){
				tabImgIcon.setVisibility(GONE);
			}else{
				tabImgIcon.setVisibility(VISIBLE);
			}
			// The button starts in the unselected state until setChecked(true) is called.
			tabImgIcon.setImageResource(normalImgId);
	}

	/**分割线显示
	 * @param visible
	 */
	public void showTab(boolean visible) {
		if(visible){
			tabView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE hides the divider but keeps its space, while setGone collapses it.
			tabView.setVisibility(View.INVISIBLE);
		}

	}


	public void setTabColor(int color) {
		tabView.setBackgroundColor(color);
	}

	public void setTextSize(int size) {
		// This overload uses sp units; the constructor applies the same default, 13 sp, in pixels.
		tabTxtName.setTextSize(size);
	}

	public void  setGone(){
		tabView.setVisibility(GONE);
	}

	/**
	 * 是否显示提示
	 * @param visiable
	 */
	public void showNotify(boolean visiable){
		if(visiable){
			tabTxtNotify.setVisibility(VISIBLE);
		}else{
			tabTxtNotify.setVisibility(GONE);
		}

	}

	/**
	 * 设置字体颜色
	 * @param color
     */
	public void setColor(int color){
		tabTxtName.setTextColor(color);
	}

	/**
	 * 是否显示提示
	 * @param visiable  是否显示
	 * @param notityIcon 图标
	 */
	public void showNotify(boolean visiable,Drawable notityIcon){
		if(visiable){
			tabTxtNotify.setVisibility(VISIBLE);
			// The badge background is only replaced when shown; hiding leaves the previous
			// drawable in place.
			tabTxtNotify.setBackground(notityIcon);
		}else{
			tabTxtNotify.setVisibility(GONE);
		}
		
	}

	public void setTxtContent(String txtContent) {
		this.txtContent = txtContent;
		tabTxtName.setText(this.txtContent);
	}

	/**
	 * 设置是否被选中
	 * @param mchecked
	 */
	public void setChecked(boolean  mchecked){
		if(mchecked){
			// The checked state is not stored; each call reapplies the icon and color from the
			// current ids and colors.
			tabImgIcon.setImageResource(focusImgId);
			tabTxtName.setTextColor(focusTxtColor);
		}else{
			tabImgIcon.setImageResource(normalImgId);
			tabTxtName.setTextColor(normalTxtColor);
		}

	}

	/**
	 * 设置图片
	 * @param focusId  选中时图标
	 * @param normalId 默认时ID
     */
	public void setImages(int focusId,int normalId){
		// Only stores the ids; the icon on screen changes at the next setChecked call.
		this.focusImgId  = focusId;
		this.normalImgId = normalId;
	}



	/**
	 * 设置提示信息的数量
	 * @param count
     */
	
	public void setUnReadCount(int count){

		//不断更新通知信息
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tabTxtNotify.getLayoutParams();

		//处理显示特殊情况
		if (count > 0&&count<100) {
			// Counts 1 to 99 get an 18 dp square badge with the number. The cast above requires
			// the badge's parent in the inflated layout to be a RelativeLayout.
			params.width = dp2px(18);
			params.height = dp2px(18);
			tabTxtNotify.setLayoutParams(params);  //设置
			tabTxtNotify.setText(count+"");  //设置信息数目
			tabTxtNotify.setVisibility(View.VISIBLE);

		}else{   //设置大于99的时候，现实的样式

			// Every other count uses a wider 25x20 dp badge labelled "99+".
			params.width = dp2px(25);
			params.height = dp2px(20);
			tabTxtNotify.setLayoutParams(params);
			if(count==0){
				// INVISIBLE rather than GONE keeps the badge's resized space in the layout.
				tabTxtNotify.setVisibility(View.INVISIBLE);
			}else{
				tabTxtNotify.setVisibility(View.VISIBLE);
			}
			tabTxtNotify.setText("99+");  //设置信息数目
		}
	}



	/**
	 * applyDimension returns float pixels and the cast truncates: 18 dp at density 1.5 gives 27
	 * px, and 25 dp gives 37 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	/**
	 * Scaled-pixel conversion also follows the user's font scale: 13 sp at a scaled density of 2.0
	 * gives 26 px.
	 */
	private int sp2px(int sp){
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				sp, getResources().getDisplayMetrics());
	}


	/** 获取TAB的contnet
	 */
	public String getTxtContent() {
		// Null if the tabText attribute was absent and setTxtContent was never called.
		return txtContent;
	}
}
