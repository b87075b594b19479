/*
 * Applies emoji support to a text view through two hooks, its input filters and its transformation
 * method. The enabled flag decides both. When it is on, the emoji filter is appended and the
 * transformation is wrapped; when it is off, emoji filters are stripped and the wrapper is
 * replaced by its delegate. setEnabled stores the flag before reapplying both to the view, because
 * both steps read it.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import app.chat.text.TextInputHelper;

public final class EmojiTransformationHelper extends TextInputHelper {
  public boolean enabled;
  public final EmojiInputFilter emojiFilter;
  public final TextView textView;

  public EmojiTransformationHelper(TextView textView) {
    super(19);
    this.textView = textView;
    enabled = true;
    emojiFilter = new EmojiInputFilter(textView);
  }

  @Override
  public final InputFilter[] filterInputs(InputFilter[] inputFilterArr) {
    // Enabled: returns the array unchanged if this helper's own filter is already in it, otherwise
    // a copy one slot longer with the filter at the end. For example, 2 filters become 3, with the
    // emoji filter at index 2.
    if (this.enabled) {
      int length = inputFilterArr.length;
      for (int i = 0; i < length; i++) {
        if (inputFilterArr[i] == this.emojiFilter) {
          return inputFilterArr;
        }
      }
      InputFilter[] inputFilterArr2 = new InputFilter[length + 1];
      System.arraycopy(inputFilterArr, 0, inputFilterArr2, 0, length);
      inputFilterArr2[length] = this.emojiFilter;
      return inputFilterArr2;
    }

    // Disabled: removes every EmojiInputFilter, not only this helper's own, by recording their
    // indexes and copying the rest. For example, filters [A, E, B] with E at index 1 give [A, B].
    final SparseArray sparseArray = new SparseArray(1);
    for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
      final InputFilter inputFilter = inputFilterArr[i2];
      if (inputFilter instanceof EmojiInputFilter) {
        sparseArray.put(i2, inputFilter);
      }
    }
    // If no emoji filter was found, the original array is returned as is.
    if (sparseArray.size() != 0) {
      InputFilter[] inputFilterArrCopyOf = new InputFilter[inputFilterArr.length - sparseArray.size()];
      int length2 = 0;
      for (int j = 0; j < inputFilterArr.length; j++) {
        if (sparseArray.indexOfKey(j) < 0) {
          inputFilterArrCopyOf[length2] = inputFilterArr[j];
          length2++;
        }
      }
      inputFilterArr = inputFilterArrCopyOf;
    }
    return inputFilterArr;
  }

  @Override
  public final boolean isEnabled() {
    return this.enabled;
  }

  @Override
  public final void setEnabled(boolean z) {
    this.enabled = z;
    // The flag is set before these calls because both read it to decide whether to add or remove.
    updateTransformation(true);
    this.textView.setFilters(filterInputs(this.textView.getFilters()));
  }

  @Override
  public final void updateTransformation(boolean z) {
    // A false argument leaves the transformation untouched.
    if (z) {
      TextView textView = this.textView;
      textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
    }
  }

  @Override
  public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
    if (this.enabled) {
      // Password transformations are left unwrapped, and an existing emoji wrapper is kept, so
      // wrapping never nests.
      return ((transformationMethod instanceof EmojiTransformationMethod) || (transformationMethod instanceof PasswordTransformationMethod)) ? transformationMethod : new EmojiTransformationMethod(transformationMethod);
    }
    // When disabled, an emoji wrapper is replaced by the method it wraps; any other method passes
    // through unchanged.
    return transformationMethod instanceof EmojiTransformationMethod ? ((EmojiTransformationMethod) transformationMethod).delegate : transformationMethod;
  }
}
