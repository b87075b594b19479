package chat.ai.client.control.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import chat.ai.client.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import config.OnFetchCompleteListener
import app.binding.MainLayoutBinding
import kotlinx.coroutines.launch
import app.lambda.DestinationVisibilityListener
import app.chat.AuthStartup
import app.chat.VoiceViewModel

/**
 * Основная Activity приложения. Используется как контейнер для всех основных фрагментов
 * и настраивает навигацию, тулбар и нижнее меню.
 */
class MainActivity : AppCompatActivity() {
    // View binding — используется вместо findViewById
    lateinit var binding: MainLayoutBinding

    // Получение NavController для навигации между экранами
    private val mainHost: NavHostFragment
        get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private val navController: NavController
        get() = mainHost.navController

    // ViewModel, общая для активности и её фрагментов
    private val viewModel by viewModels<VoiceViewModel>()

    /**
     * Вызывается при запуске активности.
     * Настраивает layout, инициализирует привязку данных, навигацию, тулбар и интерфейс.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Привязка layout'а с помощью Data Binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        // Инициализация Firebase Remote Config и установка значений по умолчанию
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build(),
        )
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(
                "CHAT_GPT_MAX_TOKENS" to 210,
                "USER_QUESTION_MAX_SYMBOLS" to 150,
                "DELAY_SECONDS" to 7,
                "SERVER_URL_HTTPS" to "https://203.0.113.10/chat",
                "SERVER_TIMEOUT_CONNECT" to 40,
                "SERVER_TIMEOUT_READ" to 40,
                "BUY_TOKENS_URL" to "https://tokens-shop.example/signup",
                "SERVER_URL_ORDER" to "https://api.tokens-shop.example/crdr",
                "PAY_URL" to "https://payments.example/pay",
                "PAY_TOKENS_AMOUNT" to "50 000"
                ),
        )

        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(OnFetchCompleteListener())

        // Слушатель смены экрана навигации
        navController.addOnDestinationChangedListener(DestinationVisibilityListener(this))

        // Подключение Toolbar как ActionBar
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)

        // Указание, какие экраны — главные (верхнего уровня)
        val topLevelDestinations = setOf(R.id.fragment_main, R.id.fragment_commands)
        val barConfig = AppBarConfiguration(topLevelDestinations)

        // Связывание Toolbar с навигацией (заголовок и кнопка "назад")
        binding.toolbar.setupWithNavController(navController, barConfig)

        // Обработка нижней навигации
        val bottomNav = binding.bottomNavigation
        bottomNav.setupWithNavController(navController)

        // Наблюдение за состоянием Listening во ViewModel
        viewModel.listening.observe(this) { }
    }

    /**
     * Вызывается при старте активности — запускает корутину в viewModelScope.
     */
    override fun onStart() {
        super.onStart()
        // Запуск процесса аутентификации и загрузки конфигурации
        viewModel.viewModelScope.launch { AuthStartup.run() }
    }

    /**
     * Устанавливает изображение логотипа в интерфейсе.
     * @param drawable отображаемое изображение
     */
    fun setBackgroundImage(drawable: Drawable?) {
        binding.imgLogo.setImageDrawable(drawable)
    }
}
