/*
 * Holds the four anchor control icons of a live room item view (camera, beauty, music and mirror
 * image), each looked up once by id when the holder is built, so binding code can reach them
 * without repeated findViewById calls.
 */
package com.mivevio.live.ui.main.activity

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.mivevio.live.R

class AnchorViewHolder : RecyclerView.ViewHolder {

    val ivMirrorImage: ImageView
    val ivCamera: ImageView
    val ivBeauty: ImageView
    val ivMusic: ImageView

    constructor(context: Context, itemView: View): super(itemView) {
        ivCamera = itemView.findViewById(R.id.iv_trtcliveroom_camera)
        ivBeauty = itemView.findViewById(R.id.iv_trtcliveroom_beauty)
        ivMusic = itemView.findViewById(R.id.iv_trtcliveroom_music)
        ivMirrorImage = itemView.findViewById(R.id.iv_trtcliveroom_mirror_image)
    }

 }
