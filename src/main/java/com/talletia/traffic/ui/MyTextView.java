/*
 * Draws its text itself, one character at a time, so that each wrapped line fills the view's
 * width. onDraw splits the text at line breaks into paragraphs, wrapText breaks each paragraph
 * into lines that fit, and the lines are drawn with the gap between characters widened; the last
 * line of a paragraph is not widened and is placed by the alignment setting instead.
 */
package com.talletia.traffic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MyTextView extends TextView 
{
	/**
	 * Rebuilt on every draw; filled by wrapText.
	 */
	private List<String> lines = new ArrayList<String>();
	private float lineHeight;
	private int maxLineWidth;
	
	/**
	 * Indexes into lines of the last line of each paragraph.
	 */
	private List<Integer> paragraphEndIndexes = new ArrayList<Integer>();
	
	private com.talletia.traffic.ui.TextAlignment alignment = com.talletia.traffic.ui.TextAlignment.ALIGN_LEFT;
	
	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Appends the lines of one paragraph to lines and records where the paragraph ends;
	 * maxLineWidth must already exclude padding.
	 */
	private void wrapText(Paint paint, String text) 
	{
		// An empty paragraph adds a "\n" line but no paragraph-end mark.
		if (text.length() == 0) {
			lines.add("\n");
		} else {
			StringBuffer line = new StringBuffer("");
			int startIndex = 0;
			for (int i = 0; i < text.length(); i++) 
			{
				// Measures the text from the start of the current line up to and including
				// character i; once that is too wide, the current line is closed and character i
				// begins the next.
				if (paint.measureText(text.substring(startIndex, i + 1)) > maxLineWidth) // 判断当前宽是否达到最大宽度
				{ 
					lines.add(line.toString());
					line = new StringBuffer();
					startIndex = i;
				}
				line.append(text.charAt(i));
			}
			if (line.length() > 0) {
				lines.add(line.toString());
			}

			paragraphEndIndexes.add(lines.size() - 1);// 标记段落最后一行在lines中的位置
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		TextPaint paint = getPaint();
		paint.setColor(this.getCurrentTextColor());
		paint.drawableState = getDrawableState();
		
		// The full measured width; the padding is subtracted below once the layout exists.
		maxLineWidth = getMeasuredWidth();// 获取最大宽度
		
		String text = getText().toString();// 获取完整文本
		
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();// 获取画笔参数信息
		
		Layout layout = getLayout();
		
		if (layout != null) {
			lineHeight = fontMetrics.descent - fontMetrics.ascent;// 计算行高
			float multiplier = layout.getSpacingMultiplier();
            float add = layout.getSpacingAdd();
            lineHeight = lineHeight * multiplier + add;

			// The first baseline starts one text size down; when that gravity bit is clear it
			// moves down a further half of the gap between line height and text size.
			float initialY = getTextSize();
			if ((getGravity() & 0x1000) == 0) {
				initialY = initialY + (lineHeight - getTextSize()) / 2;
			}
			int paddingLeft = getPaddingLeft();
			int paddingRight = getPaddingRight();

			maxLineWidth = maxLineWidth - paddingLeft - paddingRight;// 获取去除左右padding之后的宽度
			
			lines.clear();
			paragraphEndIndexes.clear();

			// Consecutive line breaks give empty paragraphs, which wrapText turns into blank
			// lines.
			String tempArray[] = text.split("\\n");// 按段落区分
			for (String value : tempArray) {
				wrapText(paint, value);
			}

			for (int i = 0; i < lines.size(); i++) 
			{
				float y = initialY + i * lineHeight;

				String line = lines.get(i);

				float initialX = paddingLeft;


				float extraWidth = maxLineWidth - paint.measureText(line);// 计算改行与最大宽度的差距

				// Spreads the unused width over the gaps between characters, e.g. 10px spare on a
				// 6-character line gives 2px per gap.
				float paddingBetweenCharacter = extraWidth / (line.length() - 1);// 计算多个字符之间的间隙

				// Paragraph-end lines keep normal spacing; centered text is moved right by half
				// the spare width and right-aligned text by all of it.
				if (paragraphEndIndexes.contains(i)) {
					paddingBetweenCharacter = 0.0f;

					if (alignment == com.talletia.traffic.ui.TextAlignment.ALIGN_CENTER) {
						initialX = initialX + (extraWidth) / 2;
					} else if (alignment == com.talletia.traffic.ui.TextAlignment.ALIGN_RIGHT) {
						initialX = initialX + extraWidth;
					}
				}
				
				for (int j = 0; j < line.length(); j++) 
				{
					// Character j goes at the width of the characters before it plus j gaps, so
					// the last character of a widened line ends at the right padding.
					float x = paint.measureText(line.substring(0, j)) + paddingBetweenCharacter * j;
					canvas.drawText(line.substring(j, j + 1), x + initialX, y,
							paint);
				}
			}
		}
	}
}
