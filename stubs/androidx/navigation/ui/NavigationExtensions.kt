// Stand-in for the navigation-ui-ktx extensions, which the registry does not serve: they hand
// on to the served NavigationUI.
package androidx.navigation.ui

import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView

fun Toolbar.setupWithNavController(
    navController: NavController,
    configuration: AppBarConfiguration = AppBarConfiguration(navController.graph),
) = NavigationUI.setupWithNavController(this, navController, configuration)

fun BottomNavigationView.setupWithNavController(navController: NavController) =
    NavigationUI.setupWithNavController(this, navController)
