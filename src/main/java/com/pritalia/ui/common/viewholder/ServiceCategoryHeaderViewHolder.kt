/*
 * Binds a Category into a RecyclerView header row: a title, then one inflated cell per child
 * service. The first three children go into a vertical container of classic cells and the rest
 * into a grid of tiny cells. When the category is the loyalty category, the row and all its text
 * switch to the centre colour scheme, which the Westfield flag replaces with a light background
 * and black text.
 */
package com.pritalia.ui.common.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.pritalia.datas.Centre
import com.pritalia.datas.bean.Category
import com.pritalia.soouest.R
import com.pritalia.ui.utils.ImageUtils
import com.pritalia.ui.utils.StringUtils
import com.urw.proxyclient.ProxyClient

class ServiceCategoryHeaderViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Split point between the two containers: with five children, indices 0 to 2 become classic
     * cells and 3 to 4 tiny cells.
     */
    private val NUMBER_OF_CLASSIC_OFFERS = 3

    @BindView(R.id.classic_services_container)
    lateinit var classicServices: LinearLayout

    @BindView(R.id.tiny_services_container)
    lateinit var tinyServices: GridLayout

    @BindView(R.id.category_title)
    lateinit var title : TextView

    init {
        // Fills the @BindView fields, which bind() reads, so this must run first.
        ButterKnife.bind(this, view)
    }

    fun bind(category : Category) {

        // Loyalty is detected by matching the name against the localized label, so a null or
        // differently worded name counts as not loyalty.
        var isLoyalty = category.name != null && category.name == this.view.context.getString(com.pritalia.R.string.label_top_loyalty_services)
        if (isLoyalty){
            this.view.setBackgroundColor(Centre.getInstance().getCenterColor(this.view.context))
            title.setTextColor(this.view.context.resources.getColor(com.pritalia.R.color.WHITE))
            // Runs after the centre colours are set, so on Westfield these colours override them.
            if (ProxyClient.appConfiguration?.details?.isWestfield!!) {
                this.view.setBackgroundColor(this.view.context.resources.getColor(com.pritalia.R.color.squirrel_light))
                title.setTextColor(this.view.context.resources.getColor(com.pritalia.R.color.BLACK))
            }
        }

        var labelCategory = category.name
        // An empty display name falls back to the generic name.
        if (StringUtils.isEmpty(labelCategory)) {
            labelCategory = category.genericName
        }
        this.title.text = labelCategory


        //CLEAN
        classicServices.removeAllViews()
        // Holders are recycled, so clearing stops cells from an earlier category from piling up.
        tinyServices.removeAllViews()


        //FILL
        category.children.forEachIndexed {index, item ->
            // The first offers use the classic cell, the remaining ones go into the grid
            var containerView: View = when {
                index < NUMBER_OF_CLASSIC_OFFERS -> {
                    LayoutInflater.from(classicServices.context).inflate(com.pritalia.R.layout.cell_classic_service, classicServices, false)
                            .also { classicServices.addView(it) }
                }
                else -> LayoutInflater.from(tinyServices.context).inflate(com.pritalia.R.layout.cell_tiny_service, tinyServices, false)
                        .also { tinyServices.addView(it) }
            }


            containerView.apply {
                val logo = findViewById<ImageView>(com.pritalia.R.id.service_logo)
                val vip = findViewById<TextView>(com.pritalia.R.id.service_vip)
                val name = findViewById<TextView>(com.pritalia.R.id.service_name)

                vip.setBackgroundColor(Centre.getInstance().getCenterColor(view.context))
                if (ProxyClient.appConfiguration?.details?.isWestfield!!) {
                    // On Westfield the badge drawable replaces the plain centre-colour background
                    // set just above.
                    vip.setBackground(view.context.resources.getDrawable(com.pritalia.R.drawable.badge_services_item_vip))
                }
                vip.text = view.context.getString(com.pritalia.R.string.vip_label)


                // Prefers visualOff and falls back to visualOn; if both are empty, no image is
                // loaded into the freshly inflated logo.
                var logoURL = if(StringUtils.isNotEmpty(item.visualOff)){
                    item.visualOff
                }else item.visualOn


                if(StringUtils.isNotEmpty(logoURL)) {
                    ImageUtils.loadImageIntoView(view.context, logo, logoURL)
                }

                // The VIP badge is shown only for loyalty items listed outside the loyalty
                // category; otherwise it keeps the visibility set in the cell layout.
                if (item.isFid && !isLoyalty) vip.visibility = View.VISIBLE
                name.text = item.name
                if (isLoyalty) {
                    name.setTextColor(view.context.resources.getColor(com.pritalia.R.color.WHITE))
                    if (ProxyClient.appConfiguration?.details!!.isWestfield) {
                        name.setTextColor(view.context.resources.getColor(com.pritalia.R.color.BLACK))
                    }
                }
            }
        }

    }
}
