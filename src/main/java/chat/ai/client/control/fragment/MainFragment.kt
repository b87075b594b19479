package chat.ai.client.control.fragment

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import chat.ai.client.R
import chat.ai.client.control.activity.MainActivity
import chat.ai.client.model.Command
import com.bumptech.glide.ResourceUtils
import app.binding.MainFragmentBinding
import decoration.DividerDecoration
import app.chat.control.DismissDialogListener
import app.chat.control.FocusChangeListener
import app.chat.control.LayoutChangeListener
import app.chat.control.MainFragmentObserver
import app.chat.control.PermissionResultCallback
import app.chat.listener.MessageAdapter
import app.lambda.ObserverAdapter
import util.IntentUtils
import app.chat.control.MainFragmentArgs
import app.chat.control.MainMenuProvider
import app.chat.VoiceViewModel

/**
 * Основной фрагмент приложения, в котором осуществляется взаимодействие
 * с пользователем через голосовой и текстовый ввод, отображается история сообщений
 * и обрабатываются сценарии навигации и разрешений.
 */
class MainFragment : Fragment() {

    // Привязка к layout'у фрагмента (Data Binding)
    lateinit var binding: MainFragmentBinding

    // ViewModel активности, общая с MainActivity
    val viewModel by activityViewModels<VoiceViewModel>()

    // Лаунчер для запроса разрешения (инициализируется в onCreateView)
    lateinit var requestMicroPermissionLauncher: ActivityResultLauncher<String>

    // Лаунчер для запроса разрешения на отправку уведомлений
    lateinit var requestNotificationPermissionLauncher: ActivityResultLauncher<String>


    /**
     * Вызывается при создании фрагмента.
     * Получает аргументы и, если есть команда, отправляет её в ViewModel
     * (только при первом создании, не при пересоздании).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Аргументы, переданные фрагменту при навигации (например, команда пользователя)
        val args by navArgs<MainFragmentArgs>()
        if (savedInstanceState == null) args.command?.let { viewModel.sendCommand(it) }
    }

    /**
     * Инициализирует интерфейс фрагмента, связывает биндинг, UI и ViewModel.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_main, container, false)
        binding.viewModel = viewModel
        binding.fragment = this
        binding.lifecycleOwner = this

        // Устанавливаем в MainActivity изображение логотипа "shape_empty"
        (activity as? MainActivity)?.setBackgroundImage(ResourceUtils.getDrawableByName(requireContext(), "shape_empty"))

        // Добавляем MainMenuProvider в MenuHost активити.
        // Метод addMenuProvider управляет жизненным циклом меню
        // в соответствии с жизненным циклом представления фрагмента (viewLifecycleOwner).
        requireActivity().addMenuProvider(MainMenuProvider(this), viewLifecycleOwner)

        // Запрос разрешения; при согласии запускается распознавание речи
        requestMicroPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 0))

        // Запрос разрешения на уведомления (Android 13+)
        requestNotificationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 1))

        // Наблюдение за статусом ожидания ответа от сервера
        viewModel.waiting.observe(viewLifecycleOwner) { isWaiting ->
            if (!isWaiting) {
                (requireActivity() as? MainActivity)?.setBackgroundImage(ResourceUtils.getDrawableByName(requireContext(), "ic_vector_welcome"))
                viewModel.setMicStartOnReady(false)
            }
        }

        // Наблюдение за изменением сообщений
        viewModel.messagesChanged.observe(viewLifecycleOwner, ObserverAdapter(1, MainFragmentObserver(this, 1)))

        // Отображение подсказки
        viewModel.showHint.observe(viewLifecycleOwner, ObserverAdapter(2, MainFragmentObserver(this, 2)))

        // Обработка ошибки распознавания речи
        viewModel.noSpeechDetected.observe(viewLifecycleOwner, ObserverAdapter(3, MainFragmentObserver(this, 3)))

        // Настройка адаптера сообщений в RecyclerView
        binding.recyclerView.adapter = MessageAdapter(viewModel.messages, { })

        // Установка разделителя между элементами списка сообщений
        binding.recyclerView.addItemDecoration(DividerDecoration(requireContext()).apply {
            ResourcesCompat.getDrawable(resources, R.drawable.bg_divider, null)?.let { drawable = it }
        })

        // Обработка нажатия Enter / поиска в поле ввода
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                /**
                 * Вызывается при нажатии кнопки поиска (клавиатура).
                 * Скрывает клавиатуру.
                 */
                override fun onQueryTextSubmit(query: String?): Boolean {

                    query?.let {
                        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .hideSoftInputFromWindow(view?.windowToken, 0) }

                    return false
                }

                /**
                 * Вызывается при каждом изменении текста в поле ввода.
                 */
                override fun onQueryTextChange(newText: String?): Boolean {
                    viewModel.busy.value = !newText.isNullOrBlank()

                    return false
                }
            }
        )

        // Обработка изменения фокуса текстового поля
        binding.searchView.setOnQueryTextFocusChangeListener(FocusChangeListener(this, 0))

        // При уменьшении высоты RecyclerView (открытие клавиатуры) прокручиваем к последнему сообщению
        binding.recyclerView.addOnLayoutChangeListener(LayoutChangeListener(this))

        return binding.root
    }

    /**
     * Вызывается при приостановке фрагмента.
     * Останавливает активное распознавание речи.
     */
    override fun onPause() {
        super.onPause()
        viewModel.recognizer.stopListening()
    }

    /**
     * Запускает процесс распознавания речи.
     */
    fun startSpeechRecognition() {
        with(viewModel) {
            recognizer.startListening(recognizerIntent)
        }
    }

    /**
     * Отправляет текущий введённый запрос пользователя, если есть доступ к интернету.
     * В случае отсутствия интернета показывает предупреждение.
     */
    fun sendQuery() {
        fun Context.isOnline(): Boolean {
            val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connMgr.activeNetwork
                val capabilities = connMgr.getNetworkCapabilities(network)
                capabilities?.run { hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_VPN) } ?: false
            } else {
                @Suppress("DEPRECATION")
                connMgr.activeNetworkInfo?.isConnected ?: false
            }
        }

        if (requireContext().isOnline()) {

            val query = binding.searchView.query.toString().trim()

            if (query.isNotEmpty()) {
                binding.searchView.onActionViewCollapsed()
                viewModel.sendCommand(Command(query, null))
                requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            IntentUtils.showAlert(requireContext(), getString(R.string.alert_no_internet), getString(R.string.basic_ok), DismissDialogListener(0))
        }
    }
}
