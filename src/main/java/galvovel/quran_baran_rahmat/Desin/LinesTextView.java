package galvovel.quran_baran_rahmat.Desin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class LinesTextView extends TextView {

   private Paint mPaint = new Paint();

   /**
    * This is the only constructor, so the view can be inflated from XML but not built in code with
    * just a context.
    */
   public LinesTextView(Context context, AttributeSet attrs) {
      super(context, attrs);

      /* Setup Paint to draw Lines in default Color */
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setColor(Color.RED);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      /* Get Count of Lines */
      int count = getLineCount();
      
      /* Switch the paint to yellow once per line; nothing is drawn with it */
      for(int i=0; i<count; i++){
    	  mPaint.setColor(Color.YELLOW);
      }
     
      /* Call super (draw text...) */
      super.onDraw(canvas);
   }

}
