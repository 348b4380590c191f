/*
 * Shows a table of user records fetched from a remote API and lets a user whose access level is 0
 * add, edit or delete a record. Each time the screen resumes it runs the search again: this clears
 * the selection, fetches users filtered by the search text and device id, and rebuilds the table.
 * Tapping a data row highlights it and copies its id and cell texts into the selected fields.
 * btnedt passes those fields to uef as extras, and deleteUser sends the id to editUser with mode
 * "d".
 */
package com.example.user.kalkul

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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wpsoft.id.kalkul.R

class usf : AppCompatActivity() {

    /**
     * The row and cell built most recently; addCell always appends to currentRow, and
     * populateTable hides currentCell right after adding a password cell.
     */
    lateinit var currentRow: TableRow
    lateinit var currentCell: TextView
    lateinit var table: TableLayout
    lateinit var editIntent: Intent

    /**
     * Latest list from fetchUsers; populateTable asserts it is non-null, so it must only run after
     * a successful response.
     */
    private var users: List<UserModel>?=null

    /**
     * Filled only by row clicks; each search resets selectedId to an empty string, which btnedt
     * and btndel treat as no row chosen.
     */
    private var selectedId: String? = null
    private var selectedUsername: String? = null
    private var selectedPassword: String? = null
    private var selectedLevel: String? = null
    private var selectedNote: String? = null

    lateinit var searchInput: EditText

    fun setSelectedId( id: String?) { selectedId=id }
    fun setSelectedUsername( tx: String?) { selectedUsername=tx }
    fun setSelectedPassword( tx: String?) { selectedPassword=tx }
    fun setSelectedLevel( tx: String?) { selectedLevel=tx }
    fun setSelectedNote( tx: String?) { selectedNote=tx }
    fun setUsers( list: List<UserModel>?) { users=list }

    /**
     * Overwritten from utmf.accessLevel in onCreate; any value above 0 blocks add, edit and delete
     * with a toast.
     */
    private var accessLevel: Int = 3

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usf)

        searchInput= findViewById(R.id.edtxsearch)
        table= findViewById(R.id.tblyt)

        accessLevel = utmf.accessLevel

    }

    /**
     * Refreshing here also reloads the list after returning from uef or after a delete.
     */
    override fun onResume() {
        super.onResume()

        searchUsers()
    }

    fun btnclose(v: View){
        finish()
    }

    fun btnadd (v: View){
        if (accessLevel>0) {
            Toast.makeText(this,resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }
        editIntent= Intent(applicationContext,uef::class.java)
        // Mode "i" with id "0" and blank fields, whereas btnedt sends mode "u" with the selected
        // row's values.
        editIntent.putExtra("str","i")
        editIntent.putExtra("int_user","0")
        editIntent.putExtra("vch_user","")
        editIntent.putExtra("vch_pass","")
        editIntent.putExtra("vch_level","")
        editIntent.putExtra("vch_ket","")
        startActivity(editIntent)
    }

    fun btnedt(v: View) {
        if (accessLevel>0) {
            Toast.makeText(this,resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }
        if (selectedId =="") {
            Toast.makeText(this,resources.getText(R.string.comment2), Toast.LENGTH_SHORT).show()
            return
        }
        editIntent= Intent(applicationContext,uef::class.java)
        editIntent.putExtra("str","u")
        editIntent.putExtra("int_user",selectedId)
        editIntent.putExtra("vch_user",selectedUsername)
        editIntent.putExtra("vch_pass",selectedPassword)
        editIntent.putExtra("vch_level",selectedLevel)
        editIntent.putExtra("vch_ket",selectedNote)
        startActivity(editIntent)
    }

    fun btndel(v: View) {
        if (accessLevel>0) {
            Toast.makeText(this,resources.getText(R.string.comment5), Toast.LENGTH_SHORT).show()
            return
        }
        if (selectedId =="") {
            Toast.makeText(this,resources.getText(R.string.comment2), Toast.LENGTH_SHORT).show()
            return
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Confirmation")
        builder.setMessage("Are you sure ?")
        // deleteUser runs only on the positive button; the negative button just dismisses the
        // dialog.
        builder.setPositiveButton(android.R.string.yes) { _, _ ->
            deleteUser()
        }
        builder.setNegativeButton(android.R.string.no, null)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.show()
    }

    fun btnsearch (v: View) {
        searchUsers()
    }

    fun searchUsers() {
        // Cleared before the request, so a row selected in the old table cannot be edited or
        // deleted, even if the request then fails.
        selectedId = ""
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        val call: Call<List<UserModel>> = apiService.fetchUsers(searchInput.text.toString(),utmf.deviceId)
        call.enqueue(object: Callback<List<UserModel>> {
            override fun onResponse(call: Call<List<UserModel>>, response: Response<List<UserModel>>) {
                // Retrofit gives a null body for non-success responses; the old table then stays
                // on screen.
                if (response.body() == null) {
                    Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
                    return
                }
                setUsers(response.body())
                populateTable()
            }
            override fun onFailure(call: Call<List<UserModel>>, t: Throwable) {
                Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun deleteUser() {
        val apiService = ApiClient.getClient().create(ApiService::class.java)
        // Delete mode sends only the id; any response, including an error status, triggers a
        // reload through onResume, and only a transport failure shows the toast.
        val call: Call<Void> = apiService.editUser("d", selectedId,"","","","",utmf.deviceId)
        call.enqueue((object: Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                onResume()
            }
            override fun onFailure(call: Call<Void>, t: Throwable) {
                Toast.makeText(applicationContext, "Error ..", Toast.LENGTH_SHORT).show()
            }
        }))
    }
    
    /**
     * TableRow assigns TableRow.LayoutParams during addView, so the cast only works after the cell
     * is added; a null gravity or colour throws at the !! assertions.
     */
    fun addCell( cx: String?, gravity: Int?,cl: Int?) {
        currentCell = TextView(this)
        currentCell.text = cx
        currentCell.gravity = gravity!!
        currentCell.setPadding(10, 10, 10, 10)
        currentCell.setBackgroundColor(cl!!)
        currentRow.addView(currentCell)
        val params = currentCell.layoutParams as TableRow.LayoutParams
        params.setMargins(5, 5, 5, 5)
        currentCell.layoutParams = params
    }

    /**
     * Child 0 is the header row and user i is child i+1; userIds holds the ids by list index so a
     * click can map a row back to its id.
     */
    fun populateTable(){
        val userList = users!!
        val userIds = arrayOfNulls<String>(userList.size)
        table.removeAllViews()

        currentRow = TableRow(this)
        currentRow.setBackgroundColor(resources.getColor(R.color.color1strow))
        addCell( "", Gravity.RIGHT,Color.TRANSPARENT)
        addCell( "User", Gravity.CENTER,Color.TRANSPARENT)
        addCell( "Password", Gravity.CENTER,Color.TRANSPARENT)
        // Hides the password column header; the data cells are hidden the same way below, yet
        // their text is still read when a row is clicked.
        currentCell.visibility= View.GONE
        addCell( "Level", Gravity.CENTER,Color.TRANSPARENT)
        addCell( "Note", Gravity.CENTER,Color.TRANSPARENT)
        table.addView(currentRow)

        for ((i,user) in userList.withIndex()) {
            currentRow= TableRow(this)

            userIds[i] = user.getint_user()

            addCell( (i + 1).toString(), Gravity.RIGHT, resources.getColor(R.color.color1strow))
            addCell( user.getvch_user(), Gravity.LEFT, Color.TRANSPARENT)
            addCell( user.getvch_pass(), Gravity.LEFT, Color.TRANSPARENT)
            currentCell.visibility= View.GONE
            addCell( user.getvch_level(), Gravity.LEFT, Color.TRANSPARENT)
            addCell( user.getvch_ket(), Gravity.LEFT, Color.TRANSPARENT)
            table.addView(currentRow)

            // the row id is the index into userIds
            currentRow.id= i
            currentRow.setOnClickListener {
                val childs = (it.parent as TableLayout).childCount
                // Starts at child 1 so the header keeps its colour; every data row is cleared
                // before the tapped one is highlighted.
                for (i in 1..childs-1) (it.parent as TableLayout).getChildAt(i).setBackgroundColor(Color.TRANSPARENT)
                it.setBackgroundColor(resources.getColor(R.color.colorselectedrow))

                val row = it as TableRow
                setSelectedId( userIds[row.id])
                // Child order is number, user, password, level, note; for example, tapping the
                // third data row gives row id 2, and the id is read from userIds[2].
                setSelectedUsername( (row.getChildAt(1) as TextView).text.toString())
                setSelectedPassword( (row.getChildAt(2) as TextView).text.toString())
                setSelectedLevel( (row.getChildAt(3) as TextView).text.toString())
                setSelectedNote( (row.getChildAt(4) as TextView).text.toString())
            }
        }
    }
}
