/*
 * Navigation action with the fixed id R.id.action_fragment_commands_to_fragment_category that
 * carries one Category. Each read of arguments builds a Bundle holding the category under the key
 * "category", as a Parcelable or as a Serializable depending on what Category implements. Equality
 * and hash code depend only on the category, so two actions with equal categories compare equal.
 */
package app.chat.control

import android.os.Bundle
import android.os.Parcelable
import chat.ai.client.R
import chat.ai.client.model.Category
import androidx.navigation.NavDirections
import java.io.Serializable

class FragmentCommandsToCategoryAction(category: Category) : NavDirections {
    private val category: Category
    final override val actionId: Int

    init {
        this.category = category
        this.actionId = R.id.action_fragment_commands_to_fragment_category
    }

    fun getCategory(): Category {
        return this.category
    }

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // Parcelable is checked before Serializable, so a Category that implements both is stored
        // as Parcelable. One that implements neither makes every read of arguments throw
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
            bundle.putParcelable("category", this.category as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Category::class.java)) {
                throw UnsupportedOperationException(Category::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("category", this.category as Serializable)
        }
        return bundle
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // This is an exact class match, not an instanceof check, so a subclass never equals an
        // instance of this class.
        if (obj == null || this.javaClass != obj.javaClass) {
            return false
        }
        val action = obj as FragmentCommandsToCategoryAction
        return if (category != action.category) false else true
    }

    /**
     * This uses only category, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return category.hashCode();
    }

    override fun toString(): String {
        return "ActionFragmentCommandsToFragmentCategory(category=" + this.category + ")"
    }
}
