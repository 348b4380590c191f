/*
 * Shows item categories fetched from a remote service as a table and lets the user pick a row,
 * then add, edit or delete a category. loadItems runs on every onResume and on search, and its
 * async callback stores the list through setItems and calls buildTable, which rebuilds every row.
 * Clicking a row copies its key, category text and note into selectedId, selectedCategory and
 * selectedNote, which btnedt and btndel read. Add and edit start icef with mode "i" or "u", while
 * delete sends "d" through editItemCategory and then reloads. Because loadItems resets selectedId
 * to "", edit and delete refuse until a row is clicked after each reload.
 */
package com.example.user.kalkul

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import wpsoft.id.kalkul.R

class icf : AppCompatActivity() {
    lateinit var tableLayout: TableLayout
    /**
     * Key of the clicked row; "" means no row is selected, which is the state loadItems sets.
     */
    private var selectedId: String? = null
    lateinit var searchInput: EditText
    lateinit var currentCell: TextView
    lateinit var currentRow: TableRow
    lateinit var editIntent: Intent
    private var items: List<ItemCatModel>? = null
    private var selectedCategory: String? = null
    private var selectedNote: String? = null
    /**
     * Copied from utmf in onCreate; any value above 0 makes btnadd, btnedt and btndel show the
     * comment5 message and stop.
     */
    private var accessLevel = 3

    override fun onCreate(savedinstancestate: Bundle?) {
        super.onCreate(savedinstancestate)
        setContentView(R.layout.icf)

        searchInput = findViewById(R.id.edtxsearch)
        tableLayout = findViewById(R.id.tblyt)

        accessLevel = utmf.accessLevel

    }


    override fun onResume() {
        super.onResume()

        // onResume also runs when returning from icef, so the table refreshes after an add or
        // edit.
        loadItems()
    }


    // global functions -------------------------
    fun setSelectedId(pSelectedId: String?) {
        selectedId = pSelectedId
    }

    /**
     * Appends one TextView to currentRow, so currentRow must be set first. The margins are applied
     * after addView because layoutParams stays null until the row supplies its own
     * TableRow.LayoutParams, and casting null would throw.
     */
    fun addCell(v: String?, layoutgravity: Int?, color: Int?) {
        currentCell = TextView(this)
        currentCell.text = v
        // Gravity and color must not be null. A color of 0 leaves the cell transparent.
        currentCell.gravity = layoutgravity!!
        currentCell.setPadding(10, 10, 10, 10)
        currentCell.setBackgroundColor(color!!)
        currentRow.addView(currentCell)

        val params = currentCell.layoutParams as TableRow.LayoutParams
        params.setMargins(5, 5, 5, 5)
        currentCell.layoutParams = params
    }

    fun setItems(v: List<ItemCatModel>?) {
        items = v
    }

    fun setSelectedCategory(cat: String?) {
        selectedCategory = cat
    }

    fun setSelectedNote(note: String?) {
        selectedNote = note
    }


    // methods -----------------------------------------
    fun btnadd(v: View) {
        if(accessLevel>0) {
            Toast.makeText(this, resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        } else {

            editIntent = Intent(applicationContext, icef::class.java)
            // Mode "i" with key "0" and empty texts opens icef for a new category.
            editIntent.putExtra("str", "i")
            editIntent.putExtra("int_itemcat", "0")
            editIntent.putExtra("vch_itemcat", "")
            editIntent.putExtra("vch_ket", "")
            startActivity(editIntent)
        }
    }


    fun btnclose(v: View) {
        finish()
    }


    fun btndel(v: View) {
        if(accessLevel>0) {
            Toast.makeText(this, resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }


        // An empty selectedId means no row has been clicked since the last reload.
        if (selectedId == "") {
            Toast.makeText(this, resources.getText(R.string.comment2), Toast.LENGTH_SHORT).show()
            return
        }

        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("Confirmation")
        dialog.setMessage("Are you sure ?")
        // Deletion runs only after the user confirms; the No button just closes the dialog.
        dialog.setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
            override fun onClick(dialogInterface: DialogInterface, i: Int) {
                deleteItem()
            }
        })
        dialog.setNegativeButton(android.R.string.no, null)
        dialog.setIcon(android.R.drawable.ic_dialog_alert)
        dialog.show()
    }


    fun btnedt(v: View) {
        if(accessLevel>0) {
            Toast.makeText(this, resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }

        if (selectedId == "") {
            Toast.makeText(this, resources.getText(R.string.comment2), Toast.LENGTH_SHORT).show()
            return
        } else {
            editIntent = Intent(applicationContext, icef::class.java)
            // Mode "u" passes the selected key and the texts read from the clicked row's cells, so
            // icef opens with them.
            editIntent.putExtra("str", "u")
            editIntent.putExtra("int_itemcat", selectedId)
            editIntent.putExtra("vch_itemcat", selectedCategory)
            editIntent.putExtra("vch_ket", selectedNote)
            startActivity(editIntent)
        }
    }


    fun btnsearch(v: View) {
        loadItems()
    }

    fun loadItems() {
        // Clearing the selection before fetching means a key from the old table cannot be used
        // against the new list.
        selectedId = ""

        val apiService = ApiClient.getClient().create(ApiService::class.java)

        val call: Call<List<ItemCatModel>> = apiService.fetchItemCategories(searchInput.text.toString(), utmf.deviceId)

        call.enqueue(object : Callback<List<ItemCatModel>> {
            override fun onResponse(call: Call<List<ItemCatModel>>, response: Response<List<ItemCatModel>>) {
                // Retrofit gives a null body for non-2xx responses; the error is shown and the
                // current table stays as it was.
                if (response.body() == null) {
                    Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
                    return
                }
                setItems(response.body())  //store the list
                buildTable()        //then build the table
            }

            override fun onFailure(call: Call<List<ItemCatModel>>, t: Throwable) {
                Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
            }
        })
    }


    fun deleteItem() {
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // Sends the selected key with mode "d" and empty text fields.
        val call: Call<Void> = apiService.editItemCategory("d", selectedId, "", "", utmf.deviceId)

        call.enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                // Any response, success or not, reloads the list through onResume, which calls
                // loadItems.
                onResume()
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
            }
        })
    }


    fun buildTable() {
        var i = 0
        val itemsv = items!!
        // One key per item in list order, read later by each row's click listener through the row
        // id.
        val categoryIds = Array(itemsv.size) { "" }

        // Clearing first keeps repeated loads from stacking rows, so the header is always child 0.
        tableLayout.removeAllViews()

        //head
        currentRow = TableRow(this)
        currentRow.setBackgroundColor(resources.getColor(R.color.color1strow)) //set row background

        // A color of 0 leaves these header cells transparent, so the row's color1strow background
        // shows through.
        addCell("", Gravity.RIGHT, 0)
        addCell("Item Category", Gravity.CENTER, 0)
        addCell("Note", Gravity.CENTER, 0)
        tableLayout.addView(currentRow)


        //body
        for (v in itemsv) {
            currentRow = TableRow(this)

            //save primary key value to array
            categoryIds[i] = items!![i].getint_itemcat()


            // The shown number is 1-based, so the first item reads "1" while its row id is 0.
            addCell((i + 1).toString(), Gravity.RIGHT, resources.getColor(R.color.color1strow))
            addCell(items!![i].getvch_itemcat(), Gravity.LEFT, 0)
            addCell(items!![i].getvch_ket(), Gravity.LEFT, 0)


            tableLayout.addView(currentRow) //add the row
            // The row id is the zero-based position in the list, and it indexes categoryIds. For
            // example, the third body row has id 2, is child 3, and maps to categoryIds[2].
            currentRow.id=i

            //onclicklistener
            currentRow.setOnClickListener(object : View.OnClickListener {
                // Starts at child 1 to skip the header, which keeps its own color. With 3 items
                // childCount is 4, so children 1 to 3 are cleared.
                override fun onClick(v: View) {
                    //make all body rows bg transparent
                    for (i in 1..((v.parent as TableLayout).childCount - 1)) {
                        (v.parent as TableLayout).getChildAt(i).setBackgroundColor(Color.TRANSPARENT)
                    }

                    //then highlight the clicked row
                    v.setBackgroundColor(resources.getColor(R.color.colorselectedrow))

                    val row=v as TableRow
                    val ind=row.id
                    // The key comes from categoryIds, which was filled when the table was built.
                    setSelectedId(categoryIds[ind])

                    // Cell order follows the addCell calls: child 0 is the row number, 1 the
                    // category and 2 the note.
                    val categoryView = row.getChildAt(1) as TextView
                    setSelectedCategory(categoryView.text.toString())

                    val noteView = row.getChildAt(2) as TextView
                    setSelectedNote(noteView.text.toString())

                }
            }
            )
            i++
        }
    }


}
