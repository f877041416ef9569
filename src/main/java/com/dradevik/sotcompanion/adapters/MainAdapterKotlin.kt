/*
 * Backs an expandable list of categories (groups) and their items (children), drawing each row and
 * persisting checkbox choices. Groups are drawn with one of four layouts chosen from their
 * expandable, checkable and blackBg flags and catagoryId, and getGroupType repeats the same choice
 * so recycled views match. On every bind, checkbox state is read from getSavedList by each
 * category's or item's key. Toggling a box then writes keys through addKey or removeKey and sends
 * a LIST_UPDATED broadcast. Checking or unchecking a group with items also writes all of its item
 * keys and calls notifyDataSetChanged, so the child rows are rebound and show the change.
 */
package com.dradevik.sotcompanion.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView

import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat

import com.dradevik.sotcompanion.Catagory
import com.dradevik.sotcompanion.ChildVh
import com.dradevik.sotcompanion.GroupVh
import com.dradevik.sotcompanion.Item
import com.dradevik.sotcompanion.R
import com.dradevik.sotcompanion.addKey
import com.dradevik.sotcompanion.getSavedList
import com.dradevik.sotcompanion.removeKey

import java.io.IOException

class MainAdapterKotlin(var context: Context, var listGroup: ArrayList<Catagory>) : BaseExpandableListAdapter() {

    /**
     * Reloaded from getSavedList on every group or child bind and only read right after that;
     * being lateinit, reading it before any bind throws.
     */
    lateinit var selectedList: HashMap<String, Boolean>


    override fun getGroup(groupPosition: Int): Any = listGroup[groupPosition]


    override fun getGroupCount(): Int = listGroup.size


    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()


    /**
     * Reuses convertView through the holder kept in its tag. This relies on getGroupType giving
     * the same type for the same flags, so a recycled view always has the right layout.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var groupView = convertView
        var groupVh = GroupVh()
        if (groupView == null){
            var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The order of the checks matters: an expandable group gets the button layout even if
            // it is also checkable. A checkable group with blackBg false and catagoryId 24 fails
            // both checkbox branches and gets the plain layout (type 0).
            if (listGroup[groupPosition].expandable){
                groupView = inflater.inflate(R.layout.single_catogory_button_layout, null)
            }else if (listGroup[groupPosition].checkable && listGroup[groupPosition].blackBg == false && listGroup[groupPosition].catagoryId != 24){
                groupView = inflater.inflate(R.layout.single_catgory_checkbox_layout, null)
            }else if (listGroup[groupPosition].checkable && listGroup[groupPosition].blackBg){
                groupView = inflater.inflate(R.layout.single_catgory_icon_checkbox_layout_black, null)
            }else{
                groupView = inflater.inflate(R.layout.single_catogory_none_layout, null)
            }
            groupVh.textView = groupView!!.findViewById(R.id.textViewCatagoryName)
            groupVh.relativeLayout = groupView.findViewById(R.id.relativeLayoutCatgory)
            groupVh.textViewDescription = groupView.findViewById(R.id.descriptionCatagory)
            groupVh.button = groupView.findViewById(R.id.buttonCatagory)
            groupVh.checkBox = groupView.findViewById(R.id.checkBoxCatgory)
            groupVh.imageView = groupView.findViewById(R.id.imageViewCatagory)
            groupView.tag = groupVh
        }else{
            groupVh = groupView.tag as GroupVh
        }

        setUpGroupView(groupVh, parent,getGroup(groupPosition) as Catagory, isExpanded, groupPosition)
        // While expanded, each known open label is swapped for its close label; while collapsed,
        // each branch maps a label to itself, so the category's own text is kept.
        var buttonText = (getGroup(groupPosition) as Catagory).buttonText
        if (isExpanded){
            if (buttonText == context.resources.getString(R.string.open_tale)){
                buttonText = context.resources.getString(R.string.close_tale)
            }else if (buttonText == context.resources.getString(R.string.open)){
                buttonText = context.resources.getString(R.string.close)
            }else if (buttonText == context.resources.getString(R.string.open_campaign)){
                buttonText = context.resources.getString(R.string.close_campaign)
            }
        }else{
            if (buttonText == context.resources.getString(R.string.open_tale)){
                buttonText = context.resources.getString(R.string.open_tale)
            }else if (buttonText == context.resources.getString(R.string.open)){
                buttonText = context.resources.getString(R.string.open)
            }else if (buttonText == context.resources.getString(R.string.open_campaign)){
                buttonText = context.resources.getString(R.string.open_campaign)
            }
        }
            groupVh.button.text = buttonText
            // The click listener captures isExpanded and buttonText from this bind. Expanding or
            // collapsing the group redraws it, and that bind sets the new label and a new
            // listener.
            groupVh.button.setOnClickListener {
                if (isExpanded){
                    (parent as ExpandableListView).collapseGroup(groupPosition)
                }else{
                   (parent as ExpandableListView).expandGroup(groupPosition)
                }
                groupVh.button.text = buttonText
            }
        return groupView
    }

    /**
     * Sets icon, description, title and checkbox state for one group, and forces checkable or
     * plain groups to stay expanded.
     */
    fun setUpGroupView(groupVh: GroupVh, parent: ViewGroup?, group: Catagory, expanded: Boolean, groupPosition: Int){
        var bitmap: Bitmap
        try {
            // The icon is an asset path; use closes the stream. If the asset cannot be opened, the
            // hof drawable is shown instead.
            bitmap = context.resources.assets.open(group.icon).use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.hof)
            e.printStackTrace()
        }
        groupVh.imageView.setImageBitmap(bitmap)
        groupVh.textViewDescription.visibility = View.GONE // always gone, show in set up if needed
        // Only groups without a black background get the black checkbox tint; the others keep
        // their layout's tint.
        if (group.blackBg == false){
            groupVh.checkBox.buttonTintList = context.resources.getColorStateList(R.drawable.checkbox_black)
        }
        if (group.decription != ""){
            groupVh.textViewDescription.text = group.decription
            groupVh.textViewDescription.visibility = View.VISIBLE
        }
        // && binds tighter than ||, so this reads (checkable and collapsed) or (neither checkable
        // nor expandable and collapsed). Such groups are re-expanded whenever they are bound
        // collapsed, which leaves only expandable groups able to stay closed through their button.
        if (group.checkable && !expanded || !group.checkable && !group.expandable && !expanded){
            (parent as ExpandableListView).expandGroup(groupPosition)
        }
        // For expandable groups the description is shown only while expanded, in red on black,
        // overriding the visibility set just above.
        if (group.expandable && group.decription.isNotEmpty() ){
            groupVh.textViewDescription.visibility = if (expanded) View.VISIBLE else View.GONE
            groupVh.textViewDescription.setTextColor(ResourcesCompat.getColor(context.resources, R.color.specialTextColorRed, null))
            groupVh.textViewDescription.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.colorBlack, null))
        }
        groupVh.textView.text = group.title
        // The listener is cleared before isChecked is set. Otherwise restoring saved state on a
        // recycled view would fire the previous row's listener and write keys for the wrong
        // category.
        groupVh.checkBox.setOnCheckedChangeListener(null)
        selectedList = getSavedList(context)
        groupVh.checkBox.isChecked = selectedList.containsKey(listGroup[groupPosition].key)
        // groupPosition is captured when the row is bound, so the listener acts on the category
        // shown at that time.
        groupVh.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                addKey(context, listGroup[groupPosition].key)
                if (listGroup[groupPosition].items.size != 0){
                    for (i in listGroup[groupPosition].items){
                        addKey(context, i.key)
                    }
                    // Category 20 also adds the item keys of the two groups after it, so at least
                    // two groups must follow it in listGroup or indexing throws.
                    if (listGroup[groupPosition].catagoryId ==  20){ // also select the items of the next two groups
                        for (i in listGroup[groupPosition+1].items){
                            addKey(context, i.key)
                        }
                        for (i in listGroup[groupPosition+2].items){
                            addKey(context, i.key)
                        }
                    }
                    // Rebinding the rows makes each child checkbox re-read the saved keys that
                    // were just added.
                    notifyDataSetChanged()
                }
                sendBroadCast()
            }else{
                removeKey(context, listGroup[groupPosition].key)
                if (listGroup[groupPosition].items.size != 0){
                    for (i in listGroup[groupPosition].items){
                        removeKey(context, i.key)
                    }
                    // Unchecking tests the key "campaigns" rather than catagoryId 20 and needs the
                    // same two following groups.
                    if (listGroup[groupPosition].key ==  "campaigns"){ // also clear the items of the next two groups
                        for (i in listGroup[groupPosition+1].items){
                            removeKey(context, i.key)
                        }
                        for (i in listGroup[groupPosition+2].items){
                            removeKey(context, i.key)
                        }
                    }
                    notifyDataSetChanged()
                }
                sendBroadCast()
            }
        }
    }

    /**
     * Sends a broadcast with no extras so other components can reload the saved selection.
     */
    private fun sendBroadCast(){
        val intent = Intent("LIST_UPDATED")
        context.applicationContext.sendBroadcast(intent)
    }

    /**
     * Returns 0 to 3, one per layout branch in getGroupView and in the same order;
     * getGroupTypeCount must stay at 4 to cover them.
     */
    override fun getGroupType(groupPosition: Int): Int {
        var cat = getGroup(groupPosition) as Catagory
        return if (cat.expandable) 1
            else if (cat.checkable && cat.blackBg == false && cat.catagoryId != 24) 2
                else if (cat.checkable && cat.blackBg == true) 3
                    else 0
    }

    override fun getGroupTypeCount(): Int = 4



    override fun getChild(groupPosition: Int, childPosition: Int): Any = listGroup[groupPosition].items[childPosition]


    /**
     * Packs both positions into one id, e.g. group 2, child 5 gives 2005. Ids stay distinct only
     * while a group has fewer than 1000 children.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = (groupPosition * 1000).toLong() + childPosition


    /**
     * Every child uses the same layout, matching the single child type, so any recycled view can
     * be reused.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View? {
        var childVh = ChildVh()
        var childView = convertView
        if (childView == null){
            var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            childView = inflater.inflate(R.layout.single_item_filters, null)
            childVh.textView = childView!!.findViewById(R.id.textRV)
            childVh.textViewDescription  = childView.findViewById(R.id.descriptionRV)
            childVh.relativeLayout  = childView.findViewById(R.id.relativeLayoutRV)
            childVh.checkBox  = childView.findViewById(R.id.checkBoxRV)
            childVh.imageView = childView.findViewById(R.id.imageRV)
            childView.tag = childVh
        }else{
            childVh = childView.tag as ChildVh
        }
        val child = listGroup[groupPosition].items[childPosition]
        setupChildView(child, childVh, groupPosition, childPosition)
        return childView
    }

    /**
     * Every styled property is first reset to its default because rows are recycled. A row styled
     * for a "false" description would otherwise pass its black background to the next item.
     */
    fun setupChildView(child: Item, childVh: ChildVh, groupPosition: Int, childPosition: Int){
        var bitmap: Bitmap
        try {
            bitmap = context.resources.assets.open(child.icon).use { BitmapFactory.decodeStream(it) }
        } catch (ex: IOException) {
            bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.hof)
            ex.printStackTrace()
        }
        childVh.imageView.setImageBitmap(bitmap)
        childVh.textView.text = child.title
        childVh.textViewDescription.visibility = View.GONE // always gone, show in set up if needed
        childVh.relativeLayout.setBackgroundColor(context.resources.getColor( R.color.colorFilterBg))
        // A null checked hides the checkbox. The value itself is not used to set the box, which
        // comes from the saved keys.
        childVh.checkBox.visibility = if (child.checked != null) View.VISIBLE else View.GONE
        childVh.checkBox.buttonTintList = context.resources.getColorStateList(R.drawable.checkbox_black)
        childVh.textView.setTextColor(context.resources.getColor( R.color.colorText))
        // Any other non-empty description is rendered as legacy HTML with clickable links. The
        // exact text "false" is a marker: it shows no description and draws the row red on black
        // with a white checkbox.
        if (child.description != "" && child.description != "false"){
            childVh.textViewDescription.visibility = View.VISIBLE
            childVh.textViewDescription.text = HtmlCompat.fromHtml(child.description, HtmlCompat.FROM_HTML_MODE_LEGACY)
            childVh.textViewDescription.movementMethod = LinkMovementMethod.getInstance()
        }else if (child.description == "false"){
            childVh.relativeLayout.setBackgroundColor(context.resources.getColor(R.color.colorBlack))
            childVh.textView.setTextColor(context.resources.getColor(R.color.specialTextColorRed))
            childVh.checkBox.buttonTintList = context.resources.getColorStateList(R.drawable.checkbox_white )
        }
        childVh.checkBox.setOnCheckedChangeListener(null)
        // A listener is attached only to visible checkboxes. Hidden ones keep the null listener
        // set above, so a recycled row cannot write a stale key.
        if (child.checked != null){
            selectedList = getSavedList(context)
            childVh.checkBox.isChecked = selectedList.containsKey(listGroup[groupPosition].items[childPosition].key)
            // Unlike group checkboxes, an item checkbox writes only its own key and does not
            // rebind the list.
            childVh.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked){
                    addKey(context, listGroup[groupPosition].items[childPosition].key)
                    sendBroadCast()
                }else{
                    removeKey(context, listGroup[groupPosition].items[childPosition].key)
                    sendBroadCast()
                }
            }
        }
    }

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
      return 0
    }

    override fun getChildTypeCount(): Int = 1


    override fun getChildrenCount(groupPosition: Int): Int =  listGroup[groupPosition].items.size



    /**
     * Ids are built from positions, so they are not reported as stable.
     */
    override fun hasStableIds(): Boolean = false


    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true
}
