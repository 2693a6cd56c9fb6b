/*
 * Lists the projects for one state in a RecyclerView and opens InvitationCodeActivity for the
 * tapped project. initData asks ProjectListViewModel to load projects for the state kept in the
 * arguments. startObserve replaces the adapter's items with each result's list, and the click
 * listener reads those items by position.
 */
package com.mivevio.live.ui.main.fragment

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.mivevio.live.R
import com.mivevio.live.data.bean.ProjectListBean
import com.mivevio.live.ui.adapter.InvProjectAdapter
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.ui.main.activity.InvitationCodeActivity
import com.mivevio.live.vm.main.ProjectListViewModel

import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProjectListFragment() : BaseVMFragment<ProjectListViewModel>() {
    // state is kept in the arguments, so a fragment the system creates again keeps it.
    constructor(state: String) : this() { arguments = bundleOf("state" to state) }
    /**
     * Throws unless the fragment was built through the state constructor, because that is the only
     * place the "state" key is put.
     */
    val state get() = requireArguments().getString("state")!!
    override fun initVM() = getViewModel<ProjectListViewModel>()
    override fun setLayoutResId(): Int {
        return R.layout.fragment_goods_num
    }

    private var invProjectAdapter = InvProjectAdapter()

    override fun initView() {
        val recyclerView = requireView().findViewById(R.id.rv_order) as RecyclerView
        invProjectAdapter.setOnItemClickListener { adapter, view, position ->
            val invProjectBean =
                invProjectAdapter.data[position]
            // The position indexes the adapter's current data, so the project id passed comes from
            // the list last set by projectBean.
            requireActivity().startActivity<InvitationCodeActivity>(
                "projectId" to invProjectBean.project_id
            )
        }
        recyclerView.adapter = invProjectAdapter
    }

    override fun initData() {
        getMViewModel().getProjectBean(state)
    }

    override fun startObserve() {
        getMViewModel().projectBean.observe(this) {
            invProjectAdapter.setList(it.list)
        }
    }

}
