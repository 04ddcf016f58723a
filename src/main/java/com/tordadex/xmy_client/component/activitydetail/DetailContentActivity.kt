/*
 * Shows one activity's details, loaded by the id from the launching intent, and drives the sign-up
 * dialogs around it. initData must run first, because it assigns the lateinit viewModel, starts
 * the fetch and binds each detail emitted by eventsFlow into the text views. The `dialog` field is
 * shared by showConfirmDialog, dismissDialogs and loadFamilyMembers, so one confirm or
 * registration dialog is tracked at a time; dismissDialogs closes it and any other showing
 * DialogFragment before a new one is shown. loadFamilyMembers starts the family-member query on
 * the view model's scope and then collects uiState, showing the confirm dialog for an empty list
 * or a RegistrationDialog otherwise. FamilyMembersLoader wraps loadFamilyMembers as a suspend
 * function of a CoroutineScope.
 */
package com.tordadex.xmy_client.component.activitydetail

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui2.BaseToolbarActivity
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ActivityDetailContentBinding
import ui.dialog.CommonDialogFragment
import app.activitydetail.ClearSelectedActivityAction
import app.activitydetail.DetailActivityClickListener
import app.activitydetail.DetailClickListener
import app.activitydetail.DetailViewModel
import app.activitydetail.SelectedPeopleHandler
import app.activitydetail.fetchActivityDetail
import app.activitydetail.queryNotRegisteredFamilyMembers
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import common.ActivityDetail

/**
 * 活动详情
 *
 * - 控制层主要进行UI、交互动作封装
 */
class DetailContentActivity :
    BaseToolbarActivity<ActivityDetailContentBinding>() {
    /**
     * Assigned only in initData; reading it earlier throws UninitializedPropertyAccessException,
     * so loadFamilyMembers depends on initData having run.
     */
    lateinit var viewModel: DetailViewModel
    /**
     * Holds the latest detail from eventsFlow; null until the first emission.
     */
    var currentDetail: ActivityDetail? = null

    /**
     * Stays -1 when the intent has no "activityId" extra, and that value is still passed to both
     * queries unchanged.
     */
    var activityId: Int = -1

    companion object {
        const val DEFAULT_VALUE: Int = 0

        fun showConfirmDialog(activity: DetailContentActivity) {
            // Fragment transactions on a finishing or destroyed activity can throw, so nothing is
            // shown then.
            if (activity.isFinishing || activity.isDestroyed) return

            try {
                // 如果已经有对话框在显示且是确认对话框，则不再显示
                if (activity.dialog is CommonDialogFragment && activity.dialog?.isAdded == true
                    && activity.dialog?.dialog?.isShowing == true
                ) {
                    return
                }

                // Other dialogs are closed first, so `dialog` ends up referring to the dialog that
                // is actually on screen.
                activity.dismissDialogs()
                val confirmDialog = CommonDialogFragment.newInstance(activity.supportFragmentManager).apply {
                    reset()
                    titleRes = R.string.no_relative_older
                    message = activity.getString(R.string.whether_relative_older)
                    listener = DetailClickListener(activity, 1)
                }
                activity.dialog = confirmDialog
                confirmDialog.show()
            } catch (e: Exception) {
                // A failure is only logged, and the screen carries on without the dialog.
                Log.e("DetailContentActivity", "显示对话框失败", e)
            }
        }
    }

    /**
     * Exposed as a plain field with no getter or setter, so Java callers read and write it
     * directly.
     */
    @JvmField
    var dialog: DialogFragment? = null

    override fun initData() {

        super.initData()

        activityId = intent.getIntExtra("activityId", -1)

        Log.d("DetailContentActivity", "activityId为: $activityId")

        // 初始化 ViewModel
        viewModel = ViewModelProvider(this)[DetailViewModel::class.java]

        observeState(viewModel)

        // 观察错误消息
        viewModel.messageLiveData.observe(this){errorMsg ->
            Log.d("DetailContentActivity", "收到错误消息：$errorMsg")
            // The message text is only logged; every message leads to the same confirm dialog.
            if (!isFinishing && !isDestroyed) {
                showConfirmDialog(this@DetailContentActivity)
            }
        }

        // 观察活动详情数据
        lifecycleScope.launch {
            // The collection lasts as long as lifecycleScope and is cancelled when the activity is
            // destroyed.
            viewModel.eventsFlow.collect { detail ->
                if (isFinishing || isDestroyed) return@collect

                Log.d("DetailContentActivity", "initData: ${detail.realActivityName}")
                currentDetail = detail

                binding.tvTitle.text = detail.title
                binding.tvGreetings.text = detail.greetings
                binding.tvTheme.text = detail.realActivityName
                binding.tvDesc.text = detail.description
                binding.tvAsk.text = detail.ask
                binding.tvSponsor.text = detail.sponsor

                // For example, activityKind 1 gives "集体" and 2 gives "入户"; any other value,
                // including 0, gives "线上".
                val type: String = when (detail.activityKind) {
                    1 -> "集体"
                    2 -> "入户"
                    else -> "线上"
                }
                binding.tvType.text = type

                // Only a value of exactly 1 gets the paid label; 0 and every other value get "公益".
                val isCharge: String = if (detail.isCharge == 1) {
                    "付费"
                } else {
                    "公益"
                }

                binding.tvIsCharge.text = isCharge

                // Joins the start and end strings with a hyphen, so "A" and "B" become "A-B".
                binding.tvTime.text = "${detail.activityTimeStr}-${detail.activityEndTimeStr}"
                binding.tvArea.text = detail.area
            }
        }

        // 观察报名成功状态
        lifecycleScope.launch {
            // This success dialog is not stored in `dialog`, so dismissDialogs can reach it only
            // through its scan of supportFragmentManager.fragments.
            viewModel.signUpSuccessLiveData.observe(this@DetailContentActivity) { success ->
                if (success && !isFinishing && !isDestroyed) {
                    CommonDialogFragment.newInstance(
                        supportFragmentManager
                    ).apply {
                        cancelable = false
                        title = "报名成功"
                        confirmTextColor = R.color.green355
                        listener = View.OnClickListener { }
                    }.show()
                }
            }
        }

        // Runs in the ViewModel's scope with its exceptionHandler, so the request follows the
        // ViewModel's lifetime, not this activity's; each call to initData starts another fetch.
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            fetchActivityDetail(activityId, viewModel)
        }
    }

    override fun initListener() {

        super.initListener()

        /**
         * - 分享
         */
        binding.btnShare.setOnClickListener(DetailClickListener(this, 0))

        /**
         * - 马上报名
         */
        binding.btnRegistration.setOnClickListener(DetailActivityClickListener(this, 0))
    }

    override fun initView() {

        super.initView()

        setToolbarBackgroundWhite()
        tintNavigationIconBlack()
        setToolbarTitle(getString(R.string.activity_notice))
    }

    override fun onDestroy() {
        // Dialogs are dismissed before super.onDestroy while the FragmentManager can still run
        // transactions.
        dismissDialogs()
        super.onDestroy()
    }

    fun dismissDialogs() {
        try {
            // 关闭当前管理的对话框
            if (dialog?.isAdded == true && dialog?.dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            dialog = null

            // 关闭所有可能存在的对话框
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is DialogFragment && fragment != dialog && fragment.dialog?.isShowing == true) {
                    fragment.dismiss()
                }
            }
            
            // 立即执行挂起的事务
            supportFragmentManager.apply {
                // Forces the queued dismissals to finish now, so a dialog shown right after does
                // not overlap them.
                executePendingTransactions()
            }
        } catch (e: Exception) {
            Log.e("DetailContentActivity", "关闭对话框失败", e)
        }
    }

    /**
     * Does not return while uiState keeps emitting, so it must be called from a coroutine whose
     * cancellation ends it.
     */
    suspend fun loadFamilyMembers() {
        try {
            Log.d("DetailContentActivity", "执行queryNotRegisteredFamilyMembers，activityId=$activityId")
            
            // 先执行queryNotRegisteredFamilyMembers
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                queryNotRegisteredFamilyMembers(activityId, viewModel)
            }
            
            // 然后监听familyMembers流
            Log.d("DetailContentActivity", "开始监听familyMembers流")
            viewModel.uiState.collect { familyMembers ->
                if (isFinishing || isDestroyed) return@collect
                
                Log.d("DetailContentActivity", "收到familyMembers数据：$familyMembers")
                // Null values are skipped, so only a list leads to a dialog.
                if (familyMembers == null) return@collect

                Log.d("DetailContentActivity", "收到家庭成员列表: size=${familyMembers.size}")
                if (familyMembers.isEmpty()) {
                    Log.d("DetailContentActivity", "家庭成员列表为空，显示添加成员对话框")
                    showConfirmDialog(this@DetailContentActivity)
                } else {
                    Log.d("DetailContentActivity", "显示选择成员对话框")
                    if (!isFinishing && !isDestroyed) {
                        try {                            // 如果已经有对话框在显示，更新数据
                            // When a RegistrationDialog is already showing, only its members are
                            // replaced, so repeated emissions do not stack dialogs.
                            val existingDialog = dialog as? RegistrationDialog
                            if (existingDialog?.isAdded == true && existingDialog.dialog?.isShowing == true) {
                                existingDialog.setMembers(familyMembers)
                                return@collect
                            }                            // 如果没有对话框在显示或不是 RegistrationDialog，关闭其他对话框并创建新对话框
                            dismissDialogs()
                            dialog = RegistrationDialog().apply {
                                title = "请选择报名人员"
                                onMembersSelected = SelectedPeopleHandler(this@DetailContentActivity)
                                setMembers(familyMembers)
                                // Receives the new dialog itself as well as this activity.
                                onDismissListener = ClearSelectedActivityAction(this@DetailContentActivity, this)
                            }
                            
                            // Checking isAdded prevents adding the same fragment to the
                            // FragmentManager twice.
                            if (!dialog!!.isAdded) {
                                dialog!!.show(supportFragmentManager, "registration_dialog")
                            }
                        } catch (e: Exception) {
                            Log.e("DetailContentActivity", "显示选择成员对话框失败", e)
                        }
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine normally instead of triggering the
            // failure toast and dialog.
            throw e
        } catch (e: Exception) {
            Log.e("DetailContentActivity", "获取家庭成员列表失败", e)
            if (!isFinishing && !isDestroyed) {
                showToast("获取家庭成员列表失败")
                showConfirmDialog(this@DetailContentActivity)
            }
        }
    }

    class FamilyMembersLoader(
        private val activity: DetailContentActivity,
        completion: Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Ignores the scope argument and simply suspends in loadFamilyMembers.
         */
        override suspend fun invoke(p1: CoroutineScope) = activity.loadFamilyMembers()
    }
}
