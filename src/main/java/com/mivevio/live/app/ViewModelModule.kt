/*
 * Registers the app's view models with a Koin module when this object is called as a function on
 * that module. Each private field holds a creator of the function type Koin's view model DSL
 * accepts, and invoke passes every creator to module.viewModel once. No creator runs during
 * registration. Koin calls a creator only when a view model of that class is requested, and only
 * then does scope.get() resolve its dependency, so a dependency missing from the graph fails at
 * that request, not when invoke runs.
 */
package com.mivevio.live.app

import com.mivevio.live.vm.main.AddGoodsViewModel
import com.mivevio.live.vm.main.AnchorViewModel
import com.mivevio.live.vm.main.ChatViewModel
import com.mivevio.live.vm.main.CloseLiveRoomViewModel
import com.mivevio.live.vm.main.ConversationViewModel
import com.mivevio.live.vm.main.EditInfoViewModel
import com.mivevio.live.vm.main.FansViewModel
import com.mivevio.live.vm.main.GiftViewMode
import com.mivevio.live.vm.main.GoodsLibraryViewModel
import com.mivevio.live.vm.main.GoodsNumViewModel
import com.mivevio.live.vm.main.IncomeHistoryViewModel
import com.mivevio.live.vm.main.InvitationCodeViewModel
import com.mivevio.live.vm.main.LiveAdvanceNoticeViewModel
import com.mivevio.live.vm.main.LiveHistoryViewModel
import com.mivevio.live.vm.main.LiveRoomViewModel
import com.mivevio.live.vm.main.LivedDetailViewModel
import com.mivevio.live.vm.main.LoginViewModel
import com.mivevio.live.vm.main.MyBuyRSSResViewModel
import com.mivevio.live.vm.main.MyEdarningsViewModel
import com.mivevio.live.vm.main.MyProjectViewModel
import com.mivevio.live.vm.main.OrderNumViewModel
import com.mivevio.live.vm.main.OrderPriceViewModel
import com.mivevio.live.vm.main.OrderViewModel
import com.mivevio.live.vm.main.ProjectListViewModel
import com.mivevio.live.vm.main.RebroadLibFViewModel
import com.mivevio.live.vm.main.RebroadLibViewModel
import com.mivevio.live.vm.main.StartLiveViewModel
import com.mivevio.live.vm.main.StoreViewMode
import com.mivevio.live.vm.main.TikTokViewModel
import com.mivevio.live.vm.main.UpLoadVideoViewModel
import com.mivevio.live.vm.main.WebActivitywiewModel
import com.mivevio.live.vm.main.WithdrawAddCardViewModel
import com.mivevio.live.vm.main.WithdrawHistoryListViewModel
import com.mivevio.live.vm.main.WithdrawiewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Declares every view model of the app as a Koin view model factory in the given module. */
internal object ViewModelModule : (Module) -> Unit {

    /**
     * Each creator takes its one dependency from the scope (or none) and ignores any parameters, so
     * a caller may inject a view model with or without `parametersOf`; the result is the same.
     */
    private val giftCreator: Function2<Scope, DefinitionParameters, GiftViewMode> = GiftViewModeDefinition

    /**
     * scope.get() takes its type argument from the constructor parameter, so the scope is asked
     * for exactly what StoreViewMode declares. Changing that parameter's type changes what is
     * looked up, with no edit here.
     */
    private val storeCreator: Function2<Scope, DefinitionParameters, StoreViewMode> = { scope, _ ->
        StoreViewMode(scope.get())
    }

    private val loginCreator: Function2<Scope, DefinitionParameters, LoginViewModel> = { scope, _ ->
        LoginViewModel(scope.get())
    }

    private val anchorCreator: Function2<Scope, DefinitionParameters, AnchorViewModel> = { scope, _ ->
        AnchorViewModel(scope.get())
    }

    /**
     * A named definition object is used here instead of a lambda. Because the field has the same
     * function type, invoke registers it exactly like the lambda creators. How EditInfoViewModel
     * is built is decided inside that object.
     */
    private val editInfoCreator: Function2<Scope, DefinitionParameters, EditInfoViewModel> = EditInfoViewModelDefinition

    private val startLiveCreator: Function2<Scope, DefinitionParameters, StartLiveViewModel> = StartLiveViewModelDefinition

    private val orderCreator: Function2<Scope, DefinitionParameters, OrderViewModel> = OrderViewModelDefinition

    private val liveAdvanceNoticeCreator: Function2<Scope, DefinitionParameters, LiveAdvanceNoticeViewModel> = LiveAdvanceNoticeViewModelDefinition

    private val myProjectCreator: Function2<Scope, DefinitionParameters, MyProjectViewModel> = MyProjectViewModelDefinition
    /**
     * This creator is split over several lines but works like the one-line creators: one scope
     * lookup, typed by the constructor's parameter, with the parameters discarded.
     */
    private val myEdarningsCreator: Function2<Scope, DefinitionParameters, MyEdarningsViewModel> =
        { scope, _ ->
            MyEdarningsViewModel(
                scope.get()
            )
        }

    private val liveHistoryCreator: Function2<Scope, DefinitionParameters, LiveHistoryViewModel> =
        { scope, _ ->
            LiveHistoryViewModel(scope.get())
        }

    private val incomeHistoryCreator: Function2<Scope, DefinitionParameters, IncomeHistoryViewModel> = IncomeHistoryViewModelDefinition


    private val livedDetailCreator: Function2<Scope, DefinitionParameters, LivedDetailViewModel> =
        { scope, _ ->
            LivedDetailViewModel(scope.get())
        }

    /**
     * GoodsNumViewModel is built with no arguments, so both the scope and the parameters are
     * ignored. This creator needs nothing else registered in the graph.
     */
    private val goodsNumCreator: Function2<Scope, DefinitionParameters, GoodsNumViewModel> = { _, _ ->
        GoodsNumViewModel()
    }

    private val orderNumCreator: Function2<Scope, DefinitionParameters, OrderNumViewModel> = { scope, _ ->
        OrderNumViewModel(scope.get())
    }

    /**
     * OrderPriceViewModel has the same argument-free shape as goodsNumCreator and gets no
     * dependency from Koin.
     */
    private val orderPriceCreator: Function2<Scope, DefinitionParameters, OrderPriceViewModel> = { _, _ ->
        OrderPriceViewModel()
    }

    /**
     * FansViewModel takes nothing from the scope, so it can be created even in a module with no
     * other definitions.
     */
    private val fansCreator: Function2<Scope, DefinitionParameters, FansViewModel> = { _, _ ->
        FansViewModel()
    }

    private val goodsLibraryCreator: Function2<Scope, DefinitionParameters, GoodsLibraryViewModel> = { scope, _ ->
        GoodsLibraryViewModel(scope.get())
    }

    private val liveRoomCreator: Function2<Scope, DefinitionParameters, LiveRoomViewModel> = { scope, _ ->
        LiveRoomViewModel(scope.get())
    }

    /**
     * Koin keys this definition by WithdrawiewModel, the exact class named in the field type. A
     * caller must request that class, not one named after the field.
     */
    private val withdrawCreator: Function2<Scope, DefinitionParameters, WithdrawiewModel> = { scope, _ ->
        WithdrawiewModel(scope.get())
    }

    private val withdrawAddCardCreator: Function2<Scope, DefinitionParameters, WithdrawAddCardViewModel> = WithdrawAddCardViewModelDefinition

    private val withdrawHistoryListCreator: Function2<Scope, DefinitionParameters, WithdrawHistoryListViewModel> = WithdrawHistoryListViewModelDefinition

    private val addGoodsCreator: Function2<Scope, DefinitionParameters, AddGoodsViewModel> = { scope, _ ->
        AddGoodsViewModel(scope.get())
    }

    private val tikTokCreator: Function2<Scope, DefinitionParameters, TikTokViewModel> = { scope, _ ->
        TikTokViewModel(scope.get())
    }

    private val myBuyRSSResCreator: Function2<Scope, DefinitionParameters, MyBuyRSSResViewModel> = { scope, _ ->
        MyBuyRSSResViewModel(scope.get())
    }

    private val projectListCreator: Function2<Scope, DefinitionParameters, ProjectListViewModel> = { scope, _ ->
        ProjectListViewModel(scope.get())
    }
    private val invitationCodeCreator: Function2<Scope, DefinitionParameters, InvitationCodeViewModel> = { scope, _ ->
        InvitationCodeViewModel(scope.get())
    }

    private val upLoadVideoCreator: Function2<Scope, DefinitionParameters, UpLoadVideoViewModel> =  { scope, _ ->
        UpLoadVideoViewModel(scope.get())
    }
    /**
     * RebroadLibViewModel and RebroadLibFViewModel are separate classes with separate creators.
     * Each gets its own definition, even though both are built from a single scope lookup.
     */
    private val rebroadLibCreator: Function2<Scope, DefinitionParameters, RebroadLibViewModel> = { scope, _ ->
        RebroadLibViewModel(scope.get())
    }

    private val rebroadLibFCreator: Function2<Scope, DefinitionParameters, RebroadLibFViewModel> =  { scope, _ ->
        RebroadLibFViewModel(scope.get())
    }

    private val closeLiveRoomCreator: Function2<Scope, DefinitionParameters, CloseLiveRoomViewModel> = { scope, _ ->
        CloseLiveRoomViewModel(scope.get())
    }
    private val conversationCreator: Function2<Scope, DefinitionParameters, ConversationViewModel> = { scope, _ ->
        ConversationViewModel(scope.get())
    }

    private val chatCreator: Function2<Scope, DefinitionParameters, ChatViewModel> = { scope, _ ->
        ChatViewModel(scope.get())
    }

    /**
     * Only the declared type decides what Koin registers here, which is WithdrawiewModel's sibling
     * WebActivitywiewModel. The definition object's spelling differs from the class name, so
     * callers must request the class as spelled.
     */
    private val webActivityCreator: Function2<Scope, DefinitionParameters, WebActivitywiewModel> = WebActivityViewModelDefinition

    /**
     * Every call passes only the definition and leaves the qualifier at its default, so each view
     * model is keyed by its class alone. The 34 classes here are all distinct. A second
     * registration of one of them in the same module, including calling invoke twice on one
     * module, would collide with the first.
     */
    override operator fun invoke(module: Module) {
        // Registration order has no effect on resolution because creators run lazily. These calls
        // follow a different order from the field declarations, so when adding a creator, check
        // that it also gets a call here.
        module.viewModel(definition = storeCreator)
        module.viewModel(definition = loginCreator)
        module.viewModel(definition = anchorCreator)
        module.viewModel(definition = editInfoCreator)
        module.viewModel(definition = startLiveCreator)
        module.viewModel(definition = giftCreator)
        module.viewModel(definition = orderCreator)
        module.viewModel(definition = liveAdvanceNoticeCreator)
        module.viewModel(definition = myProjectCreator)
        module.viewModel(definition = myEdarningsCreator)
        module.viewModel(definition = liveHistoryCreator)
        module.viewModel(definition = livedDetailCreator)
        module.viewModel(definition = goodsNumCreator)
        module.viewModel(definition = orderNumCreator)
        module.viewModel(definition = orderPriceCreator)
        module.viewModel(definition = fansCreator)
        module.viewModel(definition = goodsLibraryCreator)
        module.viewModel(definition = liveRoomCreator)
        module.viewModel(definition = withdrawCreator)
        module.viewModel(definition = addGoodsCreator)
        module.viewModel(definition = tikTokCreator)
        module.viewModel(definition = myBuyRSSResCreator)
        module.viewModel(definition = projectListCreator)
        module.viewModel(definition = invitationCodeCreator)
        module.viewModel(definition = upLoadVideoCreator)
        module.viewModel(definition = rebroadLibCreator)
        module.viewModel(definition = rebroadLibFCreator)
        module.viewModel(definition = closeLiveRoomCreator)
        module.viewModel(definition = conversationCreator)
        module.viewModel(definition = chatCreator)
        module.viewModel(definition = webActivityCreator)
        // The last three registrations are object-based creators, like those for editInfo and
        // startLive. Their place at the end does not change when or how they are built.
        module.viewModel(definition = incomeHistoryCreator)
        module.viewModel(definition = withdrawAddCardCreator)
        module.viewModel(definition = withdrawHistoryListCreator)
    }
}
