package com.mivevio.live.app

import androidx.lifecycle.ViewModelStore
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
     * Ignores both the scope and any parameters, so a caller may inject this view model with or
     * without `parametersOf`; the result is the same. The other creators written as `{ _, _ -> ...
     * }` behave the same way.
     */
    private val giftCreator: Function2<Scope, DefinitionParameters, GiftViewMode> = { _, _ ->
        GiftViewMode()
    }

    private val storeCreator: Function2<Scope, DefinitionParameters, StoreViewMode> = { _, _ ->
        StoreViewMode()
    }

    /**
     * Needs one parameter at index 0. A request for this view model that passes no parameters
     * fails inside `get`.
     */
    private val loginCreator: Function2<Scope, DefinitionParameters, LoginViewModel> = { _, params ->
        LoginViewModel(params.get(0))
    }

    /**
     * Expects two positional parameters: the first as the constructor takes it, and then a `() ->
     * ViewModelStore` at index 1. The explicit type argument fixes how that slot is read.
     */
    private val anchorCreator: Function2<Scope, DefinitionParameters, AnchorViewModel> = { _, params ->
        AnchorViewModel(params.get(0), params.get<() -> ViewModelStore>(1))
    }

    private val editInfoCreator: Function2<Scope, DefinitionParameters, EditInfoViewModel> = { _, _ ->
        EditInfoViewModel()
    }

    /**
     * Index 2 must be a `() -> ViewModelStore`, after two values that the constructor's parameter
     * types determine. For example, passing two values with `parametersOf(a, b)` leaves index 2
     * missing and fails when the view model is requested.
     */
    private val startLiveCreator: Function2<Scope, DefinitionParameters, StartLiveViewModel> = { _, params ->
        StartLiveViewModel(params.get(0), params.get(1), params.get<() -> ViewModelStore>(2))
    }

    private val orderCreator: Function2<Scope, DefinitionParameters, OrderViewModel> = { _, _ ->
        OrderViewModel()
    }

    /**
     * The parameter order differs from the anchor and start-live creators. Here the `() ->
     * ViewModelStore` comes first, at index 0, and the other value at index 1, so callers must
     * pass them in that order.
     */
    private val liveAdvanceNoticeCreator: Function2<Scope, DefinitionParameters, LiveAdvanceNoticeViewModel> =
        { _, params ->
            LiveAdvanceNoticeViewModel(
                params.get<() -> ViewModelStore>(0),
                params.get(1)
            )
        }

    private val myProjectCreator: Function2<Scope, DefinitionParameters, MyProjectViewModel> = { _, _ ->
        MyProjectViewModel()
    }
    /**
     * Only index 0 is read and bound to the named `owner` argument. Any extra values the caller
     * passes are ignored.
     */
    private val myEdarningsCreator: Function2<Scope, DefinitionParameters, MyEdarningsViewModel> =
        { _, params ->
            MyEdarningsViewModel(
                owner = params.get(0)
            )
        }

    private val liveHistoryCreator: Function2<Scope, DefinitionParameters, LiveHistoryViewModel> =
        { _, _ ->
            LiveHistoryViewModel()
        }

    private val incomeHistoryCreator: Function2<Scope, DefinitionParameters, IncomeHistoryViewModel> =
        { _, _ ->
            IncomeHistoryViewModel()
        }


    private val livedDetailCreator: Function2<Scope, DefinitionParameters, LivedDetailViewModel> =
        { _, _ ->
            LivedDetailViewModel()
        }

    private val goodsNumCreator: Function2<Scope, DefinitionParameters, GoodsNumViewModel> = { _, _ ->
        GoodsNumViewModel()
    }

    private val orderNumCreator: Function2<Scope, DefinitionParameters, OrderNumViewModel> = { _, _ ->
        OrderNumViewModel()
    }

    private val orderPriceCreator: Function2<Scope, DefinitionParameters, OrderPriceViewModel> = { _, _ ->
        OrderPriceViewModel()
    }

    private val fansCreator: Function2<Scope, DefinitionParameters, FansViewModel> = { _, _ ->
        FansViewModel()
    }

    private val goodsLibraryCreator: Function2<Scope, DefinitionParameters, GoodsLibraryViewModel> = { _, _ ->
        GoodsLibraryViewModel()
    }

    private val liveRoomCreator: Function2<Scope, DefinitionParameters, LiveRoomViewModel> = { _, _ ->
        LiveRoomViewModel()
    }

    private val withdrawCreator: Function2<Scope, DefinitionParameters, WithdrawiewModel> = { _, _ ->
        WithdrawiewModel()
    }

    private val withdrawAddCardCreator: Function2<Scope, DefinitionParameters, WithdrawAddCardViewModel> = { _, _ ->
        WithdrawAddCardViewModel()
    }

    private val withdrawHistoryListCreator: Function2<Scope, DefinitionParameters, WithdrawHistoryListViewModel> = { _, _ ->
        WithdrawHistoryListViewModel()
    }

    private val addGoodsCreator: Function2<Scope, DefinitionParameters, AddGoodsViewModel> = { _, _ ->
        AddGoodsViewModel()
    }

    private val tikTokCreator: Function2<Scope, DefinitionParameters, TikTokViewModel> = { _, _ ->
        TikTokViewModel()
    }

    private val myBuyRSSResCreator: Function2<Scope, DefinitionParameters, MyBuyRSSResViewModel> = { _, _ ->
        MyBuyRSSResViewModel()
    }

    private val projectListCreator: Function2<Scope, DefinitionParameters, ProjectListViewModel> = { _, _ ->
        ProjectListViewModel()
    }
    private val invitationCodeCreator: Function2<Scope, DefinitionParameters, InvitationCodeViewModel> = { _, _ ->
        InvitationCodeViewModel()
    }

    private val upLoadVideoCreator: Function2<Scope, DefinitionParameters, UpLoadVideoViewModel> =  { _, _ ->
        UpLoadVideoViewModel()
    }
    private val rebroadLibCreator: Function2<Scope, DefinitionParameters, RebroadLibViewModel> = { _, _ ->
        RebroadLibViewModel()
    }

    private val rebroadLibFCreator: Function2<Scope, DefinitionParameters, RebroadLibFViewModel> =  { _, _ ->
        RebroadLibFViewModel()
    }

    private val closeLiveRoomCreator: Function2<Scope, DefinitionParameters, CloseLiveRoomViewModel> = { _, _ ->
        CloseLiveRoomViewModel()
    }
    private val conversationCreator: Function2<Scope, DefinitionParameters, ConversationViewModel> = { _, _ ->
        ConversationViewModel()
    }

    /**
     * Reads four positional parameters, so callers must pass all four in exactly this order. The
     * fourth is a `() -> ViewModelStore`; passing fewer values makes the lookup throw when the
     * view model is requested.
     */
    private val chatCreator: Function2<Scope, DefinitionParameters, ChatViewModel> = { _, params ->
        ChatViewModel(params.get(0),params.get(1),params.get(2),params.get<() -> ViewModelStore>(3))
    }

    private val webActivityCreator: Function2<Scope, DefinitionParameters, WebActivitywiewModel> = { _, _ ->
        WebActivitywiewModel()
    }

    /**
     * Registers each creator once with Koin's viewModel DSL. Their order here does not matter, but
     * each view model type may be declared only once per module, so a second creator for the same
     * type would clash with the first. A creator left out of this list is never used.
     */
    override operator fun invoke(module: Module) {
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
        module.viewModel(definition = incomeHistoryCreator)
        module.viewModel(definition = withdrawAddCardCreator)
        module.viewModel(definition = withdrawHistoryListCreator)
    }
}
