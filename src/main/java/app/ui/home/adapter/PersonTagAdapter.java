/*
 * Binds score items as tags whose label is painted with a horizontal colour gradient and whose
 * score follows in brackets. The row must contain both tv_name and tv_num, or convert throws an
 * exception naming the first view it could not find.
 */
package app.ui.home.adapter;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selbetor.blink.android.R;

import app.model.response.Summary;
import app.helper.ActivityHelper;

public class PersonTagAdapter extends BaseQuickAdapter<Summary.ScoreItem, BaseViewHolder> {

  public PersonTagAdapter() {
    super(R.layout.item_person_tag, null);
  }

  @Override
  public void convert(BaseViewHolder baseViewHolder, Summary.ScoreItem item) {
    View itemView = baseViewHolder.itemView;
    // missingId follows the check in progress, so the exception names tv_name when that view is
    // absent and names tv_num only after tv_name was found.
    int missingId = R.id.tv_name;
   TextView tvName=itemView.findViewById(R.id.tv_name);
    if (tvName != null) {
      missingId = R.id.tv_num;
      TextView tvNum=itemView.findViewById(R.id.tv_num);
      if (tvNum != null) {
        //根布局须为 LinearLayout
        LinearLayout rootLayout = (LinearLayout) itemView;
        tvName.setText(item.label);
        //生成从左到右的水平渐变
        int[] colors = new int[] {Color.parseColor("#FF8938"),Color.parseColor("#FF3FD7"),Color.parseColor("#FF3FD7")};    //分别为开始颜色，中间颜色，结束颜色
        float X0 = 0;
        float X5 = 0.5f;
        float X10 = 1;
        float[] posx = new float[] { X0, X5, X10 };  //渐变的位置（取值0-1）
        int length= tvName.getText().length();
        // The width is estimated as text size times character count; for example, 4 characters at
        // 30px give a 120px gradient. CLAMP holds the end colour past that width, and the second
        // half is a single colour because the middle and end entries match.
        float gradientWidth=tvName.getPaint().getTextSize()*length;
        //根据字体的个数 *字体大小  来确定 渐变的长度
        Shader mShaderN = new LinearGradient(0, 0, gradientWidth,
          0, colors, posx,
          Shader.TileMode.CLAMP); //创建渐变
        tvName.getPaint().setShader(mShaderN);   //设置渐变
        ActivityHelper.setTextFromBuilder(new StringBuilder().append("("),item.score,")",tvNum);
        return;
      }
    }
    //布局中缺少必需的视图
    String resourceName = itemView.getResources().getResourceName(missingId);
    // Reached only when a required view is absent; the message carries the full resource name of
    // that view.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
