/*
 * Holds the text paint, direction heuristic, break strategy and hyphenation frequency that shape a
 * text layout. It can be built from separate values or from a PrecomputedText.Params. equals and
 * hashCode compare the paint by its rendering attributes rather than by identity, so two distinct
 * TextPaint objects with the same settings count as equal and hash alike.
 */
package unnamed;

import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams
{
	public final int breakStrategy;
	public final int hyphenationFrequency;
	public final TextDirectionHeuristic direction;
	/**
	 * Kept by reference, not copied, so changing the paint afterwards changes what equals,
	 * hashCode and toString see.
	 */
	public final TextPaint paint;

	public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int strategy, int frequency)
	{
		if (Build.VERSION.SDK_INT >= 29)
			new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(strategy).setHyphenationFrequency(frequency).setTextDirection(textDirectionHeuristic).build();
		paint = textPaint;
		direction = textDirectionHeuristic;
		breakStrategy = strategy;
		hyphenationFrequency = frequency;
	}

	/**
	 * Copies the four values out of params through its getters.
	 */
	public TextLayoutParams(PrecomputedText.Params params)
	{
		paint = params.getTextPaint();
		direction = params.getTextDirection();
		breakStrategy = params.getBreakStrategy();
		hyphenationFrequency = params.getHyphenationFrequency();
	}

	@Override
	public final boolean equals(Object obj)
	{
		boolean equal = false;
		if (obj == this)
			return true;
		if (!(obj instanceof TextLayoutParams))
			return equal;
		TextLayoutParams teTextLayoutParams = (TextLayoutParams) obj;
		// The cheap int checks run first, and the paint's attributes are compared only when both
		// ints match.
		if (breakStrategy != teTextLayoutParams.breakStrategy ||
			hyphenationFrequency != teTextLayoutParams.hyphenationFrequency)
		{
			return false;
		}

		TextPaint textPaint = paint;
		TextPaint textPaint2 = teTextLayoutParams.paint;
		// Font feature settings are compared with TextUtils.equals, which counts two nulls as
		// equal.
		if (textPaint.getTextSize() != textPaint2.getTextSize()
			|| textPaint.getTextScaleX() != textPaint2.getTextScaleX()
			|| textPaint.getTextSkewX() != textPaint2.getTextSkewX()
			|| textPaint.getLetterSpacing() != textPaint2.getLetterSpacing()
			|| !TextUtils.equals(textPaint.getFontFeatureSettings(), textPaint2.getFontFeatureSettings())
			|| textPaint.getFlags() != textPaint2.getFlags()
			|| textPaint.isElegantTextHeight() != textPaint2.isElegantTextHeight())
		{
			return equal;
		}
		if (!textPaint.getTextLocales().equals(textPaint2.getTextLocales()))
			return equal;
		// Typefaces match when both are null or when equals holds. A null on this side with a
		// non-null on the other is unequal.
		if (textPaint.getTypeface() == null)
		{
			if (textPaint2.getTypeface() != null)
				return equal;
		}
		else if (!textPaint.getTypeface().equals(textPaint2.getTypeface()))
		{
			return equal;
		}

		// The direction heuristic is compared by reference, not with equals, so only the same
		// instance matches.
		if (direction == teTextLayoutParams.direction)
			equal = true;

		return equal;
	}

	@Override
	public final int hashCode()
	{
		// Covers every field that equals compares except font feature settings. Leaving one out
		// still gives equal objects the same hash, at the cost of more collisions.
		Object[] values = new Object[11];

		TextPaint textPaint = paint;
		values[0] = Float.valueOf(textPaint.getTextSize());
		values[1] = Float.valueOf(textPaint.getTextScaleX());
		values[2] = Float.valueOf(textPaint.getTextSkewX());

		values[3] = Float.valueOf(textPaint.getLetterSpacing());
		values[4] = Integer.valueOf(textPaint.getFlags());
		values[5] = textPaint.getTextLocales();
		values[6] = textPaint.getTypeface();
		values[7] = Boolean.valueOf(textPaint.isElegantTextHeight());

		values[8] = direction;
		values[9] = Integer.valueOf(breakStrategy);
		values[10] = Integer.valueOf(hyphenationFrequency);

		return Objects.hash(values);
	}

	@Override
	public final String toString()
	{
		String substring;
		StringBuilder stringBuilder = new StringBuilder();
		TextPaint textPaint = paint;
		stringBuilder.append("textSize=" + textPaint.getTextSize());
		stringBuilder.append(", textScaleX=" + textPaint.getTextScaleX());
		stringBuilder.append(", textSkewX=" + textPaint.getTextSkewX());

		stringBuilder.append(", letterSpacing=" + textPaint.getLetterSpacing());
		stringBuilder.append(", elegantTextHeight=" + textPaint.isElegantTextHeight());
		stringBuilder.append(", textLocale=" + textPaint.getTextLocales());

		stringBuilder.append(", typeface=" + textPaint.getTypeface());
		// Variation settings appear in this text but play no part in equals or hashCode.
		stringBuilder.append(", variationSettings=" + textPaint.getFontVariationSettings());

		stringBuilder.append(", textDir=" + direction);
		stringBuilder.append(", breakStrategy=" + breakStrategy);
		stringBuilder.append(", hyphenationFrequency=" + hyphenationFrequency);

		substring = stringBuilder.toString();

		return "{" + substring + "}";
	}
}
